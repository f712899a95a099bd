/*
 * Shows the user's bound bank card and lets them unbind it. Every onStart requests the bound card
 * for the current user id. On a "10000" reply it fills in the bank name, a masked card number and
 * the logo. Unbinding sends the same user id to a separate endpoint and closes the screen when
 * that endpoint replies "10000". Any other reply, or a failed request, only shows a toast with the
 * message.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.BankCardInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BankInfoActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        // The inherited title bar's step buttons are hidden, leaving only the back arrow and the
        // title.
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText("银行卡");
        im_back.setOnClickListener(this);
        // This lookup needs the layout from initPage to be in place already; otherwise
        // findViewById finds no view to attach the listener to.
        findViewById(R.id.tv_unbindbank).setOnClickListener(this);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_bank_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_unbindbank:
                // Unbinding starts on the first tap, and no confirmation is asked before the
                // request goes out.
                unbindbank();
                break;
            default:
                break;
        }
    }
    private void unbindbank(){
        Map<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(this));
        RequestManager.getInstance(BankInfoActivity.this).requestAsyn(BankInfoActivity.this, "sdyk-user/auth/unUserBindBank/v304/unUserBindBank.shtml", 2, params,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Type type = new TypeToken<NetData<Object>>() {
                        }.getType();
                        NetData data = new Gson().fromJson(result, type);
                        if ("10000".equals(data.getCode())) {
                            finish();
                            showMsg("银行卡解绑成功");
                        } else {
                            showMsg(data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        showMsg(errorMsg);
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the card details are fetched again each time the screen comes
        // back into view.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(this));
        RequestManager.getInstance(BankInfoActivity.this).requestAsyn(BankInfoActivity.this, "sdyk-user/auth/findBindUserBank/v304/findBindUserBank.shtml", 2, params,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Log.e("result", result);
                        Type type = new TypeToken<NetData<BankCardInfo>>() {
                        }.getType();
                        NetData<BankCardInfo> data = new Gson().fromJson(result, type);
                        if ("10000".equals(data.getCode())) {
                            BankCardInfo bankCardInfo = data.getData();
                            ((TextView) findViewById(R.id.tv_bank_name)).setText(bankCardInfo.getBank());
                            setCardId(bankCardInfo.getBankCard());
                            ImageView ivLogo = (ImageView) findViewById(R.id.im_bank_logo);
                            // Glide is tied to the application instance rather than this activity,
                            // so the activity's lifecycle does not cancel the load.
                            Glide.with(SdyApplication.getInstance()).load(bankCardInfo.getBankLogo()).into(ivLogo);
                        } else {
                            showMsg(data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        showMsg(errorMsg);
                    }
                });
    }

    // Masks the middle digits, keeping the first 4 and the last 5 characters
    private void setCardId(String cardId) {
        // len is the end index of the masked range, so characters from 4 up to len are replaced
        // and the last five are kept. For example, a 19-character number keeps indices 0–3 and
        // 14–18, giving the first four, " **** **** ", then the last five. The number must have at
        // least 9 characters, since replace throws when len is below 4.
        int len = cardId.length() - 5;
        StringBuilder sb = new StringBuilder();
        sb.append(cardId);
        sb.replace(4, len, " **** **** ");
        ((TextView) findViewById(R.id.tv_card_id)).setText(sb.toString());
    }
}
