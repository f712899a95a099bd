/*
 * Edits the user's hourly rate and weekly work time. The rate arrives in fen as a float extra and
 * is shown in yuan. Each edit asks the presenter for the service fee, and the presenter answers
 * through setServicePercent, which fills in the fee and the total. Submitting turns the total and
 * the rate back into fen and sends them with the chosen work-time index; modifySuccess then closes
 * the screen. initPage loads the work-time labels that initView indexes, so initPage must run
 * first.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ServiceFee;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.OpenWebViewAcitivty;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.EditSalaryPresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditSalaryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户的收费标准
 * 从编辑页面跳过来如果是传来的是100.00元，传过来是以分为单位的
 */
public class EditChargeStandardAcitivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IEditSalaryView {
    private EditText et_edit_charge;
    private TextView tv_edit_totol_profit;
    private TextView tv_select_week_work_time;
    private TextView tv_fee_for_plat;
    private EditSalaryPresenter editSalaryPresenter;
    /**
     * This holds an index into workerTime rather than its text. It starts from the WORKTIME extra,
     * the picker changes it, and it is sent as a string on submit.
     */
    private int worktimetype;
    private float serviepercent;
    /**
     * This is filled in initPage from a string array resource. A WORKTIME extra outside the
     * array's range makes initView throw ArrayIndexOutOfBoundsException.
     */
    private static String[] workerTime;
    /**
     * The value under this key is a float in fen, not in yuan.
     */
    public static final String CHARGEPREHOUR = "chargepre";
    public static final String CHARGELAST = "chargelast";
    public static final String WORKTIME = "worktimepreweek";

    @Override
    protected void initView() {
        editSalaryPresenter = new EditSalaryPresenter();
        editSalaryPresenter.attachView(this);
        tv_next_step.setText(R.string.finish);
        tv_next_step.setOnClickListener(this);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.price);
        tv_pre_step.setVisibility(View.GONE);
        im_back.setOnClickListener(this);
        et_edit_charge = findViewById(R.id.et_edit_charge);
        tv_edit_totol_profit = findViewById(R.id.tv_edit_totol_profit);
        tv_select_week_work_time = findViewById(R.id.tv_select_week_work_time);
        Intent intent = getIntent();
        float chargepre = intent.getFloatExtra(CHARGEPREHOUR, 0);
        intent.getFloatExtra(CHARGELAST, 0);
        // The division is done in float, so 10000 fen shows as "100.0", and a missing extra shows
        // as "0.0".
        et_edit_charge.setText(chargepre / 100 + "");
        // The presenter is asked right away, so the fee and the total appear for the starting rate
        // before any edit.
        editSalaryPresenter.findServiceChargePercent(et_edit_charge.getText().toString());
        // A missing extra falls back to index 0, the first work-time label.
        int time = intent.getIntExtra(WORKTIME, 0);
        tv_select_week_work_time.setText(workerTime[time]);
        worktimetype = time;
        tv_select_week_work_time.setOnClickListener(this);
        tv_fee_for_plat = findViewById(R.id.tv_fee_for_plat);
        if (chargepre != 0) {
            editSalaryPresenter.findServiceChargePercent(et_edit_charge.getText().toString());
        }
        // The listener is attached after the starting text is set, so setting that text does not
        // call it.
        et_edit_charge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field resets the fee and the total to "0" locally, with no presenter
                // call.
                if (TextUtils.isEmpty(et_edit_charge.getText().toString())) {
                    tv_fee_for_plat.setText("0");
                    tv_edit_totol_profit.setText("0");
                } else {
                    // Every edit of the text sends a new request, and the result arrives through
                    // setServicePercent.
                    editSalaryPresenter.findServiceChargePercent(et_edit_charge.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.tv_tip_sevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is opened with the current user id added to its query string.
                OpenWebViewAcitivty.start(EditChargeStandardAcitivity.this,
                        "http://testh5.example/serviceCharge.html?userId=" + Utils.getUserId(EditChargeStandardAcitivity.this));
            }
        });
    }


    @Override
    protected void initPage() {
        setContentView(R.layout.act_edit_charge_page);
        workerTime = getResources().getStringArray(R.array.resume_work_time);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_week_work_time:
                // The picker receives a copy of the labels and always opens on index 0, not on the
                // current choice.
                List<String> items = new ArrayList<>();
                for (int i = 0; i < workerTime.length; i++) {
                    items.add(workerTime[i]);
                }
                Utils.showOneItemPicker(EditChargeStandardAcitivity.this, items, 0, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_select_week_work_time.setText(items.get(options1));
                        // Only the index is stored, and it is what the submit sends.
                        worktimetype = options1;
                    }
                });
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                // Submit checks the rate first and then the work-time label, and shows the first
                // failure as a toast.
                if (TextUtils.isEmpty(et_edit_charge.getText().toString())) {
                    showError(getResources().getString(R.string.input_price_prehour));
                } else if (TextUtils.isEmpty(tv_select_week_work_time.getText().toString())) {//没选择工时
                    showError(getResources().getString(R.string.input_hour_per_week));
                } else {
                    // Both values are yuan strings converted to whole fen and truncated toward
                    // zero. Example: "100.5" becomes 10050. Non-numeric text, such as a lone ".",
                    // is refused like an empty rate.
                    try {
                        int total = (int) (Float.parseFloat(tv_edit_totol_profit.getText().toString()) * 100);
                        int hour = (int) (Float.parseFloat(et_edit_charge.getText().toString()) * 100);
                        // The arguments go in the order work-time index, total in fen, rate in
                        // fen.
                        editSalaryPresenter.addAndUpdateResume(String.valueOf(worktimetype), String.valueOf(total), String.valueOf(hour));
                    } catch (NumberFormatException e) {
                        showError(getResources().getString(R.string.input_price_prehour));
                    }
                }
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void modifySuccess() {
        // The screen closes only after the presenter reports a successful save.
        finish();
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(this, msg);
    }

    @Override
    public void setServicePercent(ServiceFee entity) {
        // The total set here is the text that submit later parses into fen, so its format has to
        // parse as a float.
        tv_fee_for_plat.setText(entity.getServiceCharge());
        tv_edit_totol_profit.setText(entity.getFinalAmount());
    }
}
