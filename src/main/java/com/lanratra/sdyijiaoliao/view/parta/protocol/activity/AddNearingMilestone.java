/*
 * Collects a milestone's price, deadline and description. The startType intent extra decides
 * whether they are returned to the caller or saved to the server. With startType 0, the values go
 * back in result 2 as the "milesdesc", "milesprice" and "deadline" extras. With startType 1,
 * addMilestone posts them for the contractId from the intent. initView looks up views in the
 * layout that initPage sets, so initPage must run first.
 */
package com.lanratra.sdyijiaoliao.view.parta.protocol.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.Date;
import java.util.HashMap;

/**
 * 类描述：添加近期里程碑
 */
public class AddNearingMilestone extends BaseHavePreandNextTitleActivity implements View.OnClickListener {
    /**
     * Defaults to 0 when the intent has no "startType". A value other than 0 or 1 makes Save do
     * nothing after the price check.
     */
    private int startType = 0;

    private LinearLayout ll_milestone_price;
    private EditText ev_edit_milestone_price;
    private TextView ev_edit_milestone_deadline;
    private EditText ev_edit_milestone_desc;
    private Button btn_save;
    private String contractId;
    @Override
    protected void initView() {
        // The base title bar's next and previous steps are hidden, leaving only back and the
        // title.
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText("添加里程碑");
        im_back.setOnClickListener(this);
        ev_edit_milestone_price = (EditText) findViewById(R.id.ev_edit_milestone_price);
        ev_edit_milestone_deadline = (TextView) findViewById(R.id.ev_edit_milestone_deadline);
        ev_edit_milestone_desc = (EditText) findViewById(R.id.ev_edit_milestone_desc);
        ll_milestone_price = (LinearLayout) findViewById(R.id.ll_milestone_price);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        ev_edit_milestone_deadline.setOnClickListener(this);
    }

    @Override
    protected void initPage() {
        // The extras are read before setContentView, and initView relies on this layout being set
        // already.
        startType = getIntent().getIntExtra("startType", 0);
        contractId = getIntent().getStringExtra("contractId");
        setContentView(R.layout.act_add_nearing_milestone);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every click is handled, including the deadline picker and
        // back.
        Utils.hideSoftInput(this);
        switch (v.getId()){
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_save:
                Intent intent = new Intent();
                // an empty or malformed price counts as invalid
                if(Utils.parseFloatOrZero(ev_edit_milestone_price.getText().toString())<=0){
                    Utils.showToast(AddNearingMilestone.this, getString(R.string.small_input_price));
                    return;
                }
                if(startType==0){
                    intent.putExtra("milesdesc", ev_edit_milestone_desc.getText().toString());
                    intent.putExtra("milesprice", ev_edit_milestone_price.getText().toString());
                    intent.putExtra("deadline", ev_edit_milestone_deadline.getText().toString());
                    // Result 2 is what the caller receives. The price is returned as the raw text
                    // typed, not as the parsed float.
                    setResult(2, intent);
                    finish();
                }else if(startType ==1){
                    addMilestone();
                }
                break;
            case R.id.ev_edit_milestone_deadline:
                Utils.showTimePicker(AddNearingMilestone.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The deadline is shown as the text from Utils.fomatTime, and that same
                        // text is later sent as endTime or returned as "deadline".
                        ev_edit_milestone_deadline.setText(Utils.fomatTime(date));
                    }
                });
                break;
        }
    }

    /**
     * Sends the milestone to the server. Any reply that reaches onReqSuccess closes the screen
     * with result 2. The body is only logged, not checked for a code, and a failure shows the
     * error and keeps the form open.
     */
    private void addMilestone() {
        HashMap<String,String> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("userId", Utils.getUserId(AddNearingMilestone.this));
        map.put("desc", ev_edit_milestone_desc.getText().toString());
        map.put("endTime", ev_edit_milestone_deadline.getText().toString());
        map.put("money", ev_edit_milestone_price.getText().toString());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/addMileStoneInfo/v304/addMmileStoneInfoForContract.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("devlog", result);
                setResult(2);
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(AddNearingMilestone.this, errorMsg);
            }
        });
    }
}
