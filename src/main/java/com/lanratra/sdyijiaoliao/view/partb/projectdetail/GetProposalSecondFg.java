/*
 * Collects the bid price for the second step and, after every non-empty edit, asks the server for
 * the service charge on that amount, showing the charge and the resulting final amount. The
 * paymenttype value picks the display format: 1 uses the hourly price string and shows an extra
 * tip, and anything else uses the currency string. The parent reads the entered price and the
 * displayed charge text through the two getters, which need the view to exist.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ServiceFee;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.OpenWebViewAcitivty;

import java.util.HashMap;

public class GetProposalSecondFg extends Fragment {
    private EditText ev_get_proposal_price;
    private TextView tv_shouming,tv_display_profile,tv_platfrom_profile,tv_pingtai_fee_tips;
    private TextView tv_use_bean_count;
    private TextView tv_yuan_tips;
    private float servicePercent;
    /**
     * Must be set through setPaymentType before the view is created to affect the initial labels
     * in initView; responses read it each time they arrive.
     */
    private int paymenttype;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_get_proposal_second_step,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_shouming = (TextView) view.findViewById(R.id.tv_shouming);
        ev_get_proposal_price = (EditText) view.findViewById(R.id.ev_get_proposal_price);
        tv_display_profile = (TextView) view.findViewById(R.id.tv_display_profile);
        tv_platfrom_profile = (TextView) view.findViewById(R.id.tv_platfrom_profile);
        tv_use_bean_count = (TextView) view.findViewById(R.id.tv_use_bean_count);
        tv_pingtai_fee_tips = (TextView) view.findViewById(R.id.tv_pingtai_fee_tips);
        tv_yuan_tips = (TextView) view.findViewById(R.id.tv_yuan_tips);
        // For hourly payment the labels start at "0", formatted with the hourly string, so they
        // match the format of later results.
        if(paymenttype ==1){
            tv_yuan_tips.setVisibility(View.VISIBLE);
            tv_platfrom_profile.setText(String.format(getString(R.string.str_hour_price),"0"));
            tv_display_profile.setText(String.format(getString(R.string.str_hour_price),"0"));
        }
        ev_get_proposal_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ev_get_proposal_price.getText().toString();
                // Clearing the field sends no request, so the labels keep the last fetched values.
                if(content==null||content.isEmpty()){

                    return;
                }
                    // Each keystroke that leaves text sends a new request with the whole current
                    // text as nowAmount.
                    getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_shouming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service charge page in the in-app web view, with the current user id
                // as a query parameter.
                OpenWebViewAcitivty.start(getActivity(), "http://h5.test-host.example/serviceCharge.html?userId="+Utils.getUserId(getContext()));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Posts the user id and the current price text to the service charge endpoint. When the
     * response code equals "10000", the charge and final amount from ServiceFee fill the two
     * labels; otherwise the server message or error text is shown as a toast.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(getContext()));
        params.put("nowAmount", ev_get_proposal_price.getText().toString());
        RequestManager.getInstance(getContext())
                .requestAsyn(getContext(), "sdyk-order/auth/findServiceChargePercent/v304/findServiceChargePercent.shtml", 2,
                        params, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                // The response can arrive after the fragment has detached, when
                                // getString would throw, so the result is dropped.
                                if (getContext() == null) {
                                    return;
                                }
                                NetData data = (NetData) new Gson().fromJson(result, new TypeToken<NetData<ServiceFee>>() {
                                }.getType());
                                if ("10000".equals(data.getCode())) {
                                    if(paymenttype ==1){
                                        tv_platfrom_profile.setText(String.format(getString(R.string.str_hour_price),((ServiceFee) data.getData()).getServiceCharge()));
                                        tv_display_profile.setText(String.format(getString(R.string.str_hour_price),((ServiceFee) data.getData()).getFinalAmount()));
                                    }else{
                                        tv_platfrom_profile.setText(String.format(getString(R.string.qian_icon),((ServiceFee) data.getData()).getServiceCharge()));
                                        tv_display_profile.setText(String.format(getString(R.string.qian_icon),((ServiceFee) data.getData()).getFinalAmount()));

                                    }


                                }else{
                                    Utils.showToast(getContext(),data.getMsg());
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                Utils.showToast(getContext(),errorMsg);
                            }
                        });
    }

    public String getProposalPrice(){
       return ev_get_proposal_price.getText().toString();
    }
    public String getServiceTotal(){
        // Returns the label text as formatted, not the raw number; before any response it holds
        // whatever the layout or initView set.
        return tv_platfrom_profile.getText().toString();
    }

    public void setPaymentType(int paymentType) {
        this.paymenttype = paymentType;
    }
}
