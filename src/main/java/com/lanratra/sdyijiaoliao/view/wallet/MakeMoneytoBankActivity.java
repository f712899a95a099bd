/*
 * Wallet screen that shows the account balance and sends the user either to withdraw or to bind a
 * bank card. On each start it fires two separate requests: getData fills the balance label, and
 * getUserInfo caches the bind flag, real name and mobile in fields. The click handler reads that
 * cached flag. When it equals 1, the withdraw and card buttons open the withdrawal or card-info
 * screens; otherwise both open the bind screen with the cached name and phone. A withdrawal screen
 * that finishes with result WITHDRAWL makes the balance reload.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserAccount;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MakeMoneytoBankActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private TextView tv_account_value;

    // 提现至银行卡
    private Button btn_money_to_bank;
    // 添加银行卡
    private Button btn_add_card;
    /**
     * Bind flag from the server, where 1 means a card is bound. It stays 0 until getUserInfo
     * succeeds, so clicks made before then go to the bind screen.
     */
    private int isBindBank;
    /**
     * Forwarded to the bind screen as an extra; it is null until the user info arrives.
     */
    private String realName;
    private String phoneNum;

    @Override
    protected void initView() {
        tv_pre_step.setVisibility(View.GONE);
        // The next-step link is reused as a detail entry that opens the bill list.
        tv_next_step.setText(R.string.detail);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setOnClickListener(this);
        tv_title.setText(R.string.qianbao);
        im_back.setOnClickListener(this);

        tv_account_value = (TextView) findViewById(R.id.tv_account_value);

        btn_money_to_bank = (Button) findViewById(R.id.btn_money_to_bank);
        btn_money_to_bank.setOnClickListener(this);
        btn_add_card = (Button) findViewById(R.id.btn_add_card);
        btn_add_card.setOnClickListener(this);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_make_mony_to_bank);
    }

    // 提现时返回刷新结果码
    public static final int WITHDRAWL = 2;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with end in onPause under the same page label, so the tracked span covers the
        // time the page is visible.
        UMUtil.start(this,"钱包页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this,"钱包页面");
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Both requests are asynchronous with no set order, and neither reads the other's result.
        getData();
        getUserInfo();
    }

    private void getUserInfo() {
        final String userId = Utils.getUserId(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/auth/findUserInfo/v304/findUserInfo.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<NetData<UserInfo>>() {
                }.getType();
                NetData<UserInfo> netData = gson.fromJson(result, type);
                if ("10000".equals(netData.getCode())) {
                    UserInfo userInfo = netData.getData();
                    // Cached for onClick. A failed request or a non-10000 code leaves the earlier
                    // values in place.
                    isBindBank = userInfo.getIsBindBank();
                    realName = userInfo.getRealName();
                    phoneNum = userInfo.getMobile();
                } else {
                    Utils.showToast(MakeMoneytoBankActivity.this, netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(MakeMoneytoBankActivity.this, errorMsg);
            }
        });

    }


    // 获取账户余额
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        String userId = Utils.getUserId(this);
        params.put("userId", userId);
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/auth/findUserAccountInfo/v304/findUserAccountInfo.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<NetData<UserAccount>>() {
                }.getType();
                NetData<UserAccount> netData = gson.fromJson(result, type);
                if ("10000".equals(netData.getCode())) {
                    UserAccount userAccount = netData.getData();
                    // The total is shown as returned after a yuan sign with no formatting, e.g.
                    // 12.5 shows as ¥12.5.
                    tv_account_value.setText("¥"+userAccount.getTotalAmount());
                }
            }

            // Failures are silent, so the previous balance text stays on screen.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                startActivity(new Intent(this, BillDetailActivity.class));
                break;
            case R.id.btn_add_card:
                // When a card is already bound, this button shows that card's info instead of
                // adding another card.
                if(isBindBank == 1){
                    startActivity(new Intent(this, BankInfoActivity.class));
                }else {
                    toBindBankCard();
                }
                break;
            case R.id.btn_money_to_bank:
                UMUtil.event(this, "statusMinePersonalTiXian","提现");
                //提现至银行卡
                if(isBindBank == 1) {
                    getMoney();
                }else {
                    toBindBankCard();
                }
                break;
        }
    }

    private void getMoney(){
        // Request code 200 is never checked in onActivityResult; only the result code matters.
        startActivityForResult(new Intent(this,CashWithdrawalActivity.class),200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns result code 2 triggers a balance reload. A back press from the
        // withdrawal screen returns no such code, so nothing reloads.
        if(resultCode == WITHDRAWL){
            getData();
        }

    }
    /**
     * 跳转至绑定银行卡界面
     */
    private void toBindBankCard(){
        Intent intent = new Intent(this,AddBankCardActivity.class);
        // The values may still be null if the user info request has not finished.
        intent.putExtra("realName",realName);
        intent.putExtra("mobile",phoneNum);
        startActivity(intent);
    }


}
