/*
 * Shows one milestone's name, deadline and an editable amount, taken from the intent extras that
 * start() packs, and lets the user send an apply request for that milestone with a remark. Tapping
 * submit checks that the remark and the amount are filled in, then applyFangkuan posts the ids
 * from the extras, the current user id, the amount and the remark to the server. A progress dialog
 * stays up until the request answers. A success code closes the screen; any other answer shows a
 * toast and leaves the input in place. initView finds its views in the layout that initPage sets,
 * so initPage has to run first.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.HashMap;

public class ApplayFangkuan extends BaseHavePreandNextTitleActivity implements View.OnClickListener {
    private TextView tv_milestone_name,
            tv_milestone_deadline;
    private EditText tv_milestone_price;
    private EditText ev_edit_msg_to_a;
    /**
     * These extra keys link start() to the reads in initView and applyFangkuan, so changing a key
     * on one side only loses that value.
     */
    private static final String MILESTONEID = "milestoneid";
    private static final String NAME = "milestonename";
    private static final String DEADLINE = "deadline";
    private static final String PRICE = "price";
    private static final String CONTRACTID = "contractid";
    private static final String PROJECTID = "projectid";
    private static final String PARTYAID = "partyaId";

    /**
     * The activity is started for a result with request code 200, so the calling activity can
     * match the return in its onActivityResult.
     */
    public static void start(Activity context, String milestoneName, String milestoneDeadline, String milestonePrice,
                             String milestoneId, String projectId, String contractId, String partyaId) {
        Intent starter = new Intent(context, ApplayFangkuan.class);
        starter.putExtra(NAME, milestoneName);
        starter.putExtra(DEADLINE, milestoneDeadline);
        starter.putExtra(PRICE, milestonePrice);
        starter.putExtra(MILESTONEID, milestoneId);
        starter.putExtra(PROJECTID, projectId);
        starter.putExtra(CONTRACTID, contractId);
        starter.putExtra(PARTYAID, partyaId);
        context.startActivityForResult(starter, 200);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.apply_fangkuan);
        tv_milestone_name = (TextView) findViewById(R.id.tv_milestone_name);
        tv_milestone_deadline = (TextView) findViewById(R.id.tv_milestone_deadline);
        tv_milestone_price = (EditText) findViewById(R.id.tv_milestone_price);
        ev_edit_msg_to_a = (EditText) findViewById(R.id.ev_edit_msg_to_a);
        tv_milestone_name.setText(getIntent().getStringExtra(NAME));
        tv_milestone_deadline.setText(getIntent().getStringExtra(DEADLINE));
        // The amount is only a starting value; applyFangkuan sends whatever text the user leaves
        // in this field.
        tv_milestone_price.setText(getIntent().getStringExtra(PRICE));
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.btn_post_applay).setOnClickListener(this);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_apply_fangkuan);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel both close the screen without sending anything.
            case R.id.im_back_right_with_text:
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_post_applay:
                // The remark is checked before the amount, so only the first missing field gets a
                // toast. The amount is checked only for being empty and is never parsed, so any
                // non-empty text is sent as it stands.
                if (TextUtils.isEmpty(ev_edit_msg_to_a.getText().toString())) {
                    Utils.showToast(ApplayFangkuan.this, getString(R.string.input_to_a_msg));
                } else if (TextUtils.isEmpty(tv_milestone_price.getText().toString())) {
                    Utils.showToast(ApplayFangkuan.this, "请输入价格");
                } else {
                    applyFangkuan();
                }
                break;
        }
    }

    private void applyFangkuan() {
        // The progress dialog opens before the request, and both callbacks close it, on success
        // and on failure alike.
        DialogMaker.showProgressDialog(this, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("contractId", getIntent().getStringExtra(CONTRACTID));
        params.put("userId", Utils.getUserId(this));
        params.put("milestoneId", getIntent().getStringExtra(MILESTONEID));
        params.put("projectId", getIntent().getStringExtra(PROJECTID));
        // The applicant id comes from the PARTYAID extra, while userId comes from Utils for the
        // logged-in user.
        params.put("applyUserId", getIntent().getStringExtra(PARTYAID));
        params.put("applyAccount", tv_milestone_price.getText().toString());
        params.put("remark", ev_edit_msg_to_a.getText().toString());
        Log.e("applay fangkuan", params.toString());
        RequestManager.getInstance(this)
                .requestAsyn(this, "sdyk-agreement/auth/createMilestoneApplyInfo/v304/createApplyInfo.shtml",
                        2, params, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // The dialog is closed before the reply is parsed, so it does not stay on
                        // screen whatever the reply holds.
                        DialogMaker.dismissProgressDialog();
                        Log.e("apply fangkuan", result);
                        // Only the code and the message of the reply are read, so the payload is
                        // parsed loosely as Object.
                        NetData<Object> data = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                        }.getType());
                        if ("10000".equals(data.getCode())) {
                            //申请发款成功,直接返回
                            finish();
                        } else {
                            // Any code other than "10000" keeps the screen open with the server's
                            // message, so the user can edit the input and submit again.
                            Utils.showToast(ApplayFangkuan.this, data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        // A transport failure also keeps the input, so the user can retry.
                        Utils.showToast(ApplayFangkuan.this, errorMsg);
                    }
                });
    }
}
