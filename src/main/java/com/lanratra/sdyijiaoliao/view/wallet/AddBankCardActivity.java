/*
 * Collects a bank branch and card number, then checks the agreement tick and the card format. The
 * card is bound in two chained requests. The card number first goes to a lookup endpoint for the
 * bank name and logo. Only a "10000" reply leads to post, which sends the user id, card, branch,
 * name and logo to the bind endpoint. A "10000" reply there toasts and closes the screen. Any
 * other outcome, including a failed request, shows a toast and leaves the form as it is. Real name
 * and phone are shown read-only from the launching intent.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.BankInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Source of truth for the agreement tick; on every tap the RadioButton's own checked state is
     * overwritten from this flag.
     */
    private boolean acceptPrivacy = false;
    private TextView tv_real_name, tv_phone_num;
    private EditText ev_bank_address, ev_card_num;
    private RadioButton rb_accept;
    private Button btn_add;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_bankcard);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with UMUtil.end in onPause under the same page label, so the two strings must
        // stay identical.
        UMUtil.start(this, "添加银行卡页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "添加银行卡页面");
    }
    private void initView() {
        findViewById(R.id.im_back_only_title).setOnClickListener(this);
        TextView tv_title = ((TextView) findViewById(R.id.tv_title_only_back));
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText("绑定银行卡");
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);
        tv_real_name = (TextView) findViewById(R.id.tv_real_name);
        // Filled from the launching intent's "realName" and "mobile" extras; this screen neither
        // edits them nor sends them in any request.
        tv_real_name.setText(getIntent().getStringExtra("realName"));
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_phone_num.setText(getIntent().getStringExtra("mobile"));
        ev_card_num = (EditText) findViewById(R.id.ev_edit_card_num);
        ev_bank_address = (EditText) findViewById(R.id.ev_bank_address);
        rb_accept = (RadioButton) findViewById(R.id.rb_accept);
        rb_accept.setOnClickListener(this);
        btn_add = (Button) findViewById(R.id.btn_add_card);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_only_title:
                finish();
                break;
            case R.id.rb_accept:
                // Tapping a checked RadioButton does not uncheck it. The flag is flipped here and
                // pushed back with setChecked so the control toggles.
                acceptPrivacy = !acceptPrivacy;
                rb_accept.setChecked(acceptPrivacy);
                break;
            case R.id.btn_add_card:
                BindBank();
                break;
            default:
                break;
        }
    }

    private void BindBank() {
        // Checks run in the order agreement, branch, card number. The first one that fails shows
        // its toast and stops; the card format is checked later in postBindBank.
        if (acceptPrivacy) {
            if (TextUtils.isEmpty(ev_bank_address.getText().toString())) {
                Utils.showToast(this, "请输入开户行地址");
                return;
            }
            if (TextUtils.isEmpty(ev_card_num.getText().toString())) {
                Utils.showToast(this, "请输入银行卡号");
                return;
            }
            postBindBank();
        } else {
            Utils.showToast(this, "请勾选同意用户协议");
        }
    }

    private void postBindBank() {
        // Utils.checkBankCard decides the format, and a rejected number never reaches the network.
        if (Utils.checkBankCard(ev_card_num.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("bankCardNo", ev_card_num.getText().toString());
            Log.e("params", params.keySet().toString());
            RequestManager.getInstance(AddBankCardActivity.this).requestAsyn(AddBankCardActivity.this, "sdyk-third-party/auth/getBankInfoByCard/v304/getBankInfoByCard.shtml", 2, params,
                    new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            Type type = new TypeToken<NetData<BankInfo>>() {
                            }.getType();
                            NetData<BankInfo> data = new Gson().fromJson(result, type);
                            if ("10000".equals(data.getCode())) {
                                BankInfo bankInfo = data.getData();
                                // The bank name and logo come from the lookup reply, not from the
                                // user, so the bind request can only start after this lookup
                                // succeeds.
                                post(bankInfo.getBankName(), bankInfo.getBankLogo());
                            } else {
                                showErro(data.getMsg());
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            showErro(errorMsg);
                        }
                    });
        } else {
            Utils.showToast(this, "请输入正确的银行卡号");
        }
    }

    void post(String bankName, String logo) {
        Map<String, String> params = new HashMap<>();
        // Card number and branch are read from the EditTexts again when the lookup reply arrives.
        // Any edit made while the lookup was pending is what gets bound.
        params.put("userId", Utils.getUserId(this));
        params.put("bankCard", ev_card_num.getText().toString());
        params.put("bankBranch", ev_bank_address.getText().toString());
        params.put("bank", bankName);
        params.put("bankLogo", logo);
        Log.e("params", params.keySet().toString());
        RequestManager.getInstance(AddBankCardActivity.this).requestAsyn(AddBankCardActivity.this, "sdyk-user/auth/userBindBank/v304/userBindBank.shtml", 2, params,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Type type = new TypeToken<NetData<Object>>() {
                        }.getType();
                        NetData data = new Gson().fromJson(result, type);
                        if ("10000".equals(data.getCode())) {
                            // showErro is only a toast, so it also carries the success message
                            // just before the activity closes.
                            showErro("绑定成功");
                            finish();
                        } else {
                            showErro(data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        showErro(errorMsg);
                    }
                });
    }

    private void showErro(String error) {
        Utils.showToast(this, error);
    }
}
