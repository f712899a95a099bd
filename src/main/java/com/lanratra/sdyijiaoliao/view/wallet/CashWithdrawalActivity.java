/*
 * Shows the user's bound bank card and submits a withdrawal of the amount typed in. Each time the
 * screen starts, getData asks the server for the bound card and writes its bank name and last four
 * digits into a label. The button runs a non-empty check and then withdrawal, which posts the user
 * id and amount. On a success code the screen sets result 2, which the wallet screen compares with
 * its WITHDRAWL constant to reload the balance, and then closes.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.BankCardInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 提现
 */
public class CashWithdrawalActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {
    // 提现金额
    private EditText ev_edit_withdraw_count;

    private Button btn_withdrawal;

    @Override
    protected void initPage() {
        setContentView(R.layout.act_cash_withdrawal);
    }

    @Override
    protected void initView() {
        // Both step links from the base title bar are hidden, so only the back arrow and the title
        // are used here.
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText("提现");
        im_back.setOnClickListener(this);


        ev_edit_withdraw_count = (EditText) findViewById(R.id.ev_edit_withdraw_count);
        btn_withdrawal = (Button) findViewById(R.id.btn_withdrawal);
        btn_withdrawal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case closes the screen without setting a result, so the wallet does not reload
            // its balance.
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_withdrawal:
                // Only an empty field is refused here. Spaces, zero or non-numeric text go to the
                // server as typed, and the server decides whether the amount is valid.
                if(TextUtils.isEmpty(ev_edit_withdraw_count.getText().toString())){
                    showMsg("请输入提现金额");
                    return;
                }else{
                withdrawal();
                }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart rather than once in initView, the card line is fetched
        // again whenever the screen comes back to the foreground.
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        String userId = Utils.getUserId(this);
        params.put("userId", userId);
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/auth/findBindUserBank/v304/findBindUserBank.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("result", result);
                Gson gson = new Gson();
                Type type = new TypeToken<NetData<BankCardInfo>>() {
                }.getType();
                NetData<BankCardInfo> netData = gson.fromJson(result, type);
                // The string 10000 is the only code treated as success; any other code shows the
                // server's msg instead.
                if ("10000".equals(netData.getCode())) {
                    BankCardInfo bankCardInfo = netData.getData();
                    TextView tv_bank_info = (TextView) findViewById(R.id.tv_bank_info);
                    // 截取卡后四位
                    String card = bankCardInfo.getBankCard();
                    // Builds the bank name followed by the last four characters in brackets, e.g.
                    // card 6222020200001234 gives "(1234)" after the bank name.
                    tv_bank_info.setText(bankCardInfo.getBank() + "(" + card.substring(card.length() - 4) + ")");

                } else {
                    showMsg(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });

    }

    private void withdrawal() {
        HashMap<String, String> params = new HashMap<>();
        String userId = Utils.getUserId(this);
        params.put("userId", userId);
        // The amount is sent as the raw field text, without parsing or formatting.
        params.put("money", ev_edit_withdraw_count.getText().toString());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-order/auth/takeMoney/v304/takeMoney.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                Gson gson = new Gson();
                Type type = new TypeToken<NetData<Object>>() {
                }.getType();
                NetData<Object> netData = gson.fromJson(result, type);
                if("10000".equals(netData.getCode())){
                    showMsg("成功提交请求，3-5工作日到账");
                    // 2 equals MakeMoneytoBankActivity.WITHDRAWL, so the wallet reloads its
                    // balance when this screen returns.
                    setResult(2);
                    finish();
                }else{
                    showMsg(netData.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                    showMsg(errorMsg);
            }
        });
    }

}
