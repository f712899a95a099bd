/*
 * Shows a milestone payment application for review and lets the viewer accept or refuse it. A
 * caller opens it through startForResult with a contract id, a milestone id and a start type.
 * initView hides the two buttons when the type is 2 and calls loadData to fetch the application.
 * loadData keeps the parsed FangKuanInfo in info and fills the text views, and doFangkuan sends
 * the decision with info's applyId. On a successful decision the screen sets result code 2 and
 * finishes, so the caller sees it in onActivityResult under request code 200.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FangKuanInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.HashMap;

public class ReviewFangKuanInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener{
    /**
     * These are the intent extra keys shared by startForResult and by the reads in initView,
     * loadData and doFangkuan.
     */
    private static final String CONTRACTID = "contractid";
    private static final String MILESTONEID = "milestoneid";
    private static final String STARTTYPE = "starttype";

    private Button btn_refuse_fangkuan;
    private Button btn_accept_fangkuan;

    private TextView tv_milestone_name;
    private TextView tv_milestone_date;
    private TextView tv_milestone_desc;
    private TextView tv_milestone_status;
    private TextView tv_milestone_tuoguan;
    private TextView tv_milestone_price;
    private TextView tv_milestone_aplly_price;
    private TextView tv_milestone_date2;
    private TextView tv_aplly_info;
    /**
     * Null until loadData succeeds, and doFangkuan returns early while it is null.
     */
    private FangKuanInfo info;

    /**
     * An stype of 2 opens the screen read-only, and any other value shows both buttons; for
     * example, startForResult(activity, contractId, milestoneId, 2) hides both, while 1 lets the
     * viewer decide.
     */
    public static void startForResult(Activity activity, String contractId, String milestoneId,int stype) {
        Intent intent = new Intent(activity, ReviewFangKuanInfoActivity.class);
        intent.putExtra(STARTTYPE, stype);
        intent.putExtra(MILESTONEID, milestoneId);
        intent.putExtra(CONTRACTID, contractId);

        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.review_apply);
        tv_milestone_name = (TextView)findViewById(R.id.tv_milestone_name);
        tv_milestone_date = (TextView)findViewById(R.id.tv_milestone_date);
        tv_milestone_desc = (TextView)findViewById(R.id.tv_milestone_desc);
        tv_milestone_status = (TextView)findViewById(R.id.tv_milestone_status);
        tv_milestone_tuoguan = (TextView)findViewById(R.id.tv_milestone_tuoguan);
        tv_milestone_price = (TextView)findViewById(R.id.tv_milestone_price);
        tv_milestone_aplly_price= (TextView)findViewById(R.id.tv_milestone_aplly_price);
        tv_milestone_date2= (TextView)findViewById(R.id.tv_milestone_date2);
        tv_aplly_info = (TextView)findViewById(R.id.tv_aplly_info);

        btn_refuse_fangkuan = (Button)findViewById(R.id.btn_refuse_fangkuan);
        btn_accept_fangkuan = (Button)findViewById(R.id.btn_accept_fangkuan);

        // A missing extra defaults to 1; in read-only mode the buttons are hidden and also get no
        // listener.
        if(getIntent().getIntExtra(STARTTYPE,1) == 2){
            btn_accept_fangkuan.setVisibility(View.GONE);
            btn_refuse_fangkuan.setVisibility(View.GONE);
        }else{
            btn_refuse_fangkuan.setOnClickListener(this);
            btn_accept_fangkuan.setOnClickListener(this);
        }


        loadData();

    }

    private void loadData() {
        // The progress dialog is dismissed in both callbacks, before the response is parsed.
        DialogMaker.showProgressDialog(this,"");

        // Both ids come from the extras set by startForResult, and userId comes from
        // Utils.getUserId.
        HashMap<String, String> params = new HashMap<>();
        params.put("contractId", getIntent().getStringExtra(CONTRACTID));
        params.put("userId", Utils.getUserId(this));
        params.put("milestoneId", getIntent().getStringExtra(MILESTONEID));

        RequestManager.getInstance(ReviewFangKuanInfoActivity.this).requestAsyn(ReviewFangKuanInfoActivity.this,
                "sdyk-agreement/auth/getProjectMilestonePayInfo/v304/getMilestonPayInfo.shtml",
                2, params, new ReqCallBack<String>() {

                    @Override
                    public void onReqSuccess(String result) {
                        DialogMaker.dismissProgressDialog();

                        // The TypeToken keeps the generic FangKuanInfo type, so Gson builds the
                        // data field as FangKuanInfo and the cast below holds.
                        NetData netData = new Gson().fromJson(result, new TypeToken<NetData<FangKuanInfo>>() {
                        }.getType());

                        // Only code "10000" fills the screen; any other code shows the server
                        // message and leaves info unset, which keeps doFangkuan from sending.
                        if ("10000".equals(netData.getCode())) {
                            info = (FangKuanInfo) netData.getData();

                            tv_aplly_info.setText(info.getRemark());
                            // Money values go through the format_yuan pattern, and both dates go
                            // through Utils.long2Dateforresume.
                            tv_milestone_aplly_price.setText(String.format(getString(R.string.format_yuan),info.getApplyAccount()));
                            tv_milestone_name.setText(info.getMileName());
                            tv_milestone_desc.setText(info.getMileDesc());
                            tv_milestone_date.setText(Utils.long2Dateforresume(info.getLastPaidTime()));
                            tv_milestone_date2.setText(Utils.long2Dateforresume(info.getApplyTime()));
                            tv_milestone_tuoguan.setText(String.format(getString(R.string.format_yuan),info.getTrustAmount()));
                            tv_milestone_price.setText(String.format(getString(R.string.format_yuan),info.getMileMoney()));


                            // The status text is always the had_applied string, whatever the
                            // response holds.
                            tv_milestone_status.setText(R.string.had_applied);

                        } else {
                            showMsg(netData.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed request shows its error as a toast, and info stays null.
                        DialogMaker.dismissProgressDialog();
                        Utils.showToast(ReviewFangKuanInfoActivity.this, errorMsg);
                    }
                });


    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_review_fangkuan_info);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_accept_fangkuan:
                // Accepting asks for confirmation first, and only a confirmed dialog sends type
                // "1"; refusing sends "0" at once without a dialog.
                CustomerDialog deleteDialog = new CustomerDialog(
                        ReviewFangKuanInfoActivity.this,
                        "是否同意放款",
                        "温馨提示",
                        "同意放款",
                        "取消放款");
                // The listener acts only when confirm is true, dismissing the dialog after
                // starting the request.
                deleteDialog.setListener(new CustomerDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if(confirm){
                            doFangkuan("1");

                            dialog.dismiss();
                        }

                    }
                });
                deleteDialog.show();
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_refuse_fangkuan:
                doFangkuan("0");
                break;
        }
    }

    /**
     * type "1" accepts and "0" refuses; pushType is always "1". applyId comes from info, so
     * this does nothing until loadData has succeeded.
     */
    private void doFangkuan(String type) {
        if(info == null){
            return;
        }
        // The dialog is dismissed in both callbacks below.
        DialogMaker.showProgressDialog(this,"");

        // Sends the same ids as loadData plus the decision type, pushType and the applyId loaded
        // earlier.
        HashMap<String, String> params = new HashMap<>();
        params.put("contractId", getIntent().getStringExtra(CONTRACTID));
        params.put("userId", Utils.getUserId(this));
        params.put("milestoneId", getIntent().getStringExtra(MILESTONEID));
        params.put("type", type);
        params.put("pushType","1");
        params.put("applyId",info.getApplyId());


        Log.e("pay inof",params.toString());
        RequestManager.getInstance(ReviewFangKuanInfoActivity.this).requestAsyn(ReviewFangKuanInfoActivity.this,
                "sdyk-agreement/auth/pushMilestoneOrder/v304/pushMilestoneOrder.shtml",
                2, params, new ReqCallBack<String>() {

                    @Override
                    public void onReqSuccess(String result) {
                        DialogMaker.dismissProgressDialog();

                        // Only the response code and message are read, so the data is parsed as
                        // Object.
                        NetData netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                        }.getType());

                        if ("10000".equals(netData.getCode())) {
                            // Result code 2 reaches the caller of startForResult under request
                            // code 200; a failure keeps the screen open with the message shown.
                            setResult(2);
                            finish();
                        } else {
                            showMsg(netData.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        showMsg(errorMsg);
                    }
                });

    }
}
