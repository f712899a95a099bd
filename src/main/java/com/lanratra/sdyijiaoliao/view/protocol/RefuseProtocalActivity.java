/*
 * Lets the user refuse a contract by picking one of six preset reasons and typing a message, then
 * posting both with the contract id and user id. onCheckedChanged stores the checked button's
 * label in refuse_reson, and refuse() sends only when that reason is set and the message is
 * non-empty, otherwise it shows a toast. Back and cancel return result code 200 with back=false,
 * while a successful refusal returns code 2 with back=true, so a caller sees different codes for
 * the two outcomes.
 */
package com.lanratra.sdyijiaoliao.view.protocol;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.HashMap;

/**
 * 拒绝合同
 */
public class RefuseProtocalActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup rb_group;
    private RadioButton rb_refuse_reason1, rb_refuse_reason2, rb_refuse_reason3, rb_refuse_reason4, rb_refuse_reason5, rb_refuse_reason6;
    private EditText ev_refuse_reason;
    private Button btn_bottom_button1, btn_bottom_button2;
    private String contractId;
    /**
     * Label text of the checked reason; null until the user picks one, which keeps refuse() from
     * sending.
     */
    private String refuse_reson;

    @Override
    protected void initView() {
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.refuse_protocal);
        im_back.setOnClickListener(this);
        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setText("拒绝");
        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setText("取消");

        btn_bottom_button2.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
        btn_bottom_button2.setTextColor(getResources().getColor(R.color.white));
        btn_bottom_button2.setOnClickListener(this);
        btn_bottom_button1.setOnClickListener(this);
        rb_group = (RadioGroup) findViewById(R.id.rb_group);
        rb_group.setOnCheckedChangeListener(this);
        rb_refuse_reason1 = (RadioButton) findViewById(R.id.rb_refuse_reason1);
        // Clicks on the reason buttons reach onClick but match no case there; the choice is
        // recorded through the group's checked-change listener.
        rb_refuse_reason1.setOnClickListener(this);
        rb_refuse_reason2 = (RadioButton) findViewById(R.id.rb_refuse_reason2);
        rb_refuse_reason2.setOnClickListener(this);
        rb_refuse_reason3 = (RadioButton) findViewById(R.id.rb_refuse_reason3);
        rb_refuse_reason3.setOnClickListener(this);
        rb_refuse_reason4 = (RadioButton) findViewById(R.id.rb_refuse_reason4);
        rb_refuse_reason4.setOnClickListener(this);
        rb_refuse_reason5 = (RadioButton) findViewById(R.id.rb_refuse_reason5);
        rb_refuse_reason5.setOnClickListener(this);
        rb_refuse_reason6 = (RadioButton) findViewById(R.id.rb_refuse_reason6);
        rb_refuse_reason6.setOnClickListener(this);
        ev_refuse_reason = (EditText) findViewById(R.id.ev_refuse_reason);
    }

    @Override
    protected void initPage() {
        contractId = getIntent().getStringExtra("contractId");
        setContentView(R.layout.act_refuse_protocal);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                // Code 200 here, unlike the 2 used after a successful refusal.
                setResult(200, new Intent().putExtra("back", false));
                finish();
                break;
            case R.id.btn_bottom_btn2:
                setResult(200, new Intent().putExtra("back", false));
                finish();
                break;
            case R.id.btn_bottom_btn1:
                refuse();
                break;
        }
    }

    private void refuse() {
        HashMap<String, String> params = new HashMap<>();
        // The map is filled before validation and is simply dropped if the check below fails.
        params.put("contractId", contractId);
        params.put("msg", ev_refuse_reason.getText().toString());
        params.put("reason", refuse_reson);
        params.put("userId", Utils.getUserId(this));
        // Only emptiness is checked, so a message of spaces passes; both the typed message and a
        // chosen reason are required.
        if (!ev_refuse_reason.getText().toString().isEmpty() && refuse_reson != null) {


            RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/refuseContract/v304/refuseContract.shtml", 2, params, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    setResult(2, new Intent().putExtra("back", true));
                    finish();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    Utils.showToast(RefuseProtocalActivity.this, errorMsg);

                }
            });
        } else {
            Utils.showToast(this, "请填写拒绝原因和消息");
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the group's current checked id rather than the passed id, then copies the matching
        // button's label. An id matching no case leaves the previous reason in place.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_refuse_reason1:
                refuse_reson = rb_refuse_reason1.getText().toString();
                break;
            case R.id.rb_refuse_reason2:
                refuse_reson = rb_refuse_reason2.getText().toString();
                break;
            case R.id.rb_refuse_reason3:
                refuse_reson = rb_refuse_reason3.getText().toString();
                break;
            case R.id.rb_refuse_reason4:
                refuse_reson = rb_refuse_reason4.getText().toString();
                break;
            case R.id.rb_refuse_reason5:
                refuse_reson = rb_refuse_reason5.getText().toString();
                break;
            case R.id.rb_refuse_reason6:
                refuse_reson = rb_refuse_reason6.getText().toString();
                break;
        }
        // Echoes the reason now stored as a toast after every change.
        Utils.showToast(this, refuse_reson);
    }
}
