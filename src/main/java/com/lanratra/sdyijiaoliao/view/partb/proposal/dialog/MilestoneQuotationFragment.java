/*
 * A page collects milestones, each with a name, deadline and price, into a list that is shown in a
 * ListView. A form panel replaces the list while a new entry is being added. On view creation a
 * presenter is asked for the service rate, which arrives through setServiceFee. getServiceTotal
 * multiplies the sum of the prices by that rate. Deadlines are picked in a DatePickerDialog and
 * written as year-month-day.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.presenter.MilstoneQuotationPresenter;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.MileStoneQuotatinAdapter;
import com.lanratra.sdyijiaoliao.view.partb.proposal.model.MilestoneQuotation;
import com.lanratra.sdyijiaoliao.view.partb.view.IMilestoneQuotationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MilestoneQuotationFragment extends Fragment implements View.OnClickListener, OnTimeSelectListener, DatePicker.OnDateChangedListener, DatePickerDialog.OnDateSetListener,IMilestoneQuotationView {




    private ListView lv_milestone_charge;
    private LinearLayout ll_milestone_list;
    private LinearLayout ll_add_milestone ;

    private Button add_milestone;
    private Button btn_add_milestone;

    private EditText ev_edit_order_msg;
    private TextView tv_finish_time;
    private EditText ev_price_of_milestone;


    private MileStoneQuotatinAdapter adapter;

    /**
     * The same list object backs the adapter and is returned by getMilestoneQuotations, so entries
     * added here are seen by the adapter and the parent page alike.
     */
    private List<MilestoneQuotation> milestoneQuotations = new ArrayList<MilestoneQuotation>();

    public MilestoneQuotationFragment() {
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_accecp_proposal_milestone,container,false);
        initView(v);
        return v ;
    }


    private void initView(View v) {
        ll_milestone_list = (LinearLayout) v.findViewById(R.id.ll_milestone_list);
        // The adapter wraps the field list. Because it is built each time the view is created,
        // entries kept in the list reappear when the page is shown again.
        adapter = new MileStoneQuotatinAdapter(getContext(),milestoneQuotations);

        ll_add_milestone = (LinearLayout) v.findViewById(R.id.ll_add_milestone);

        add_milestone = (Button) v.findViewById(R.id.add_milestone);
        add_milestone.setOnClickListener(this);

        // The page opens on the list, with the add form hidden.
        ll_add_milestone.setVisibility(View.GONE);

        btn_add_milestone = (Button) v.findViewById(R.id.btn_add_milestone);
        btn_add_milestone.setOnClickListener(this);

        lv_milestone_charge = (ListView) v.findViewById(R.id.lv_milestone_charge);
        lv_milestone_charge.setAdapter(adapter);

        ev_edit_order_msg = (EditText) v.findViewById(R.id.ev_edit_order_msg);

        tv_finish_time = (TextView) v.findViewById(R.id.tv_finish_time);
        tv_finish_time.setOnClickListener(this);

        ev_price_of_milestone = (EditText) v.findViewById(R.id.ev_price_of_milestone);

        // Asks the backend for the service rate, which comes back through setServiceFee.
        MilstoneQuotationPresenter presenter = new MilstoneQuotationPresenter();
        presenter.attachView(this);
        presenter.getServiceFee();
    }

    /**
     * The picker opens on today's date, and the chosen date is delivered to onDateSet.
     */
    private void initDatePicker() {

        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getContext(),this,mYear, mMonth, mDay);

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Swaps the list for the empty add form.
            case R.id.add_milestone :
                ll_milestone_list.setVisibility(View.GONE);
                ll_add_milestone.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_finish_time:
                initDatePicker();
                break;
            case R.id.btn_add_milestone:
                // All three fields are required. Price text is later parsed with Float.parseFloat,
                // so it must be a number before it is stored.
                if(ev_edit_order_msg.getText().toString().isEmpty()){
                    Utils.showToast(getContext(),"请输入完成用户信息，账单，订单");
                    return;
                }
                if(ev_price_of_milestone.getText().toString().isEmpty()){
                    Utils.showToast(getContext(),"请输入报价");
                    return;
                }
                try {
                    Float.parseFloat(ev_price_of_milestone.getText().toString());
                } catch (NumberFormatException e) {
                    Utils.showToast(getContext(),"请输入报价");
                    return;
                }

                if(tv_finish_time.getText().toString().isEmpty()){
                    Utils.showToast(getContext(),"请选出完成日期");
                    return;
                }

                // Only a fully checked entry reaches this point. It is appended, the view returns
                // to the list, and the fields are cleared for the next entry.
                MilestoneQuotation quotation  = new MilestoneQuotation();
                quotation.milestoneDeadline = tv_finish_time.getText().toString();
                quotation.milestoneName = ev_edit_order_msg.getText().toString();
                quotation.milestoneQuotation =  ev_price_of_milestone.getText().toString();
                milestoneQuotations.add(quotation);
                ll_milestone_list.setVisibility(View.VISIBLE);
                ll_add_milestone.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                ev_edit_order_msg.setText("");
                tv_finish_time.setText("");
                ev_price_of_milestone.setText("");
                break ;
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        tv_finish_time.setText(Utils.fomatTime(date));
    }

    /**
     * Writes the picker's month value without adjustment.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        tv_finish_time.setText(year+"-"+monthOfYear+"-"+dayOfMonth);
    }

    /**
     * DatePicker months start at 0, so 1 is added. For example, month 0 and day 5 give
     * "<year>-1-5".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        tv_finish_time.setText(year+"-"+(month+1)+"-"+dayOfMonth);
    }

    public List<MilestoneQuotation> getMilestoneQuotations() {
        return milestoneQuotations;
    }

    /**
     * Sums the prices, multiplies by the service rate and formats to two decimals. For example,
     * prices 100 and 50 with a rate of 0.1 give "15.00". Before the rate arrives it is 0, giving
     * "0.00".
     */
    public String getServiceTotal() {

        float price  = 0;

        for(MilestoneQuotation quotation:milestoneQuotations){

            price+=Float.parseFloat(quotation.milestoneQuotation);
        }
        return String.format(Locale.US, "%1.2f",price*servicePercent);
    }


    /**
     * Service rate as set by the presenter, with a default of 0.
     */
    private float servicePercent ;

    /**
     * The Float is unboxed on assignment, so a null value would throw a NullPointerException.
     */
    @Override
    public void setServiceFee(Float serviveFee) {
        servicePercent = serviveFee ;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Errors from the presenter are shown as a toast.
     */
    @Override
    public void showError(String msg) {
        Utils.showToast(getContext(),msg);
    }
}
