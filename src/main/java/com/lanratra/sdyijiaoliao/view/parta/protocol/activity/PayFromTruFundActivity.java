/*
 * Pays into a contract's held funds. gotoPay builds an order from the intent extras and the
 * chargeType set in PayActivity, posts it, and then branches on chargeType: 4 closes with result
 * 2, 1 and 2 hand the reply to zhifuBaoPay or weichatPay, and 3 starts the transfer flow with the
 * returned order id. pay_zhuanzhang then submits bank_pic as the transfer proof for that order.
 */
package com.lanratra.sdyijiaoliao.view.parta.protocol.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PayInfoForbank;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.PayActivity;

import java.util.HashMap;

/**
 * 类描述：甲方托管资金支付
 */
public class PayFromTruFundActivity extends PayActivity {
    @Override
    protected void gotoPay() {
        // Every order field except source and productType is copied from the intent. actualAccount
        // reuses the "orderAccount" extra, so both amounts are always the same.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(this));
        map.put("orderType", chargeType + "");
        map.put("orderAccount", getIntent().getStringExtra("orderAccount"));
        map.put("orderDes", getIntent().getStringExtra("orderDes"));
        map.put("orderContractId", getIntent().getStringExtra("orderContractId"));
        map.put("projectId", getIntent().getStringExtra("projectId"));
        map.put("contractType", getIntent().getStringExtra("contractType"));
        map.put("orderMilestoneId", getIntent().getStringExtra("orderMilestoneId"));
        map.put("orderCreateType", getIntent().getStringExtra("orderCreateType"));
        map.put("source", "1");
        map.put("productType", "1");
        map.put("actualAccount", getIntent().getStringExtra("orderAccount"));
        Log.e("devlog", map.toString());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-order/auth/InitOrderAccount/v304/initOrderAccount.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only the values 1 to 4 are handled. Any other chargeType gets a successful reply
                // that changes nothing on screen.
                switch (chargeType) {
                    case 4:
                        Gson gson = new Gson();
                        NetData<Object> object = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                        }.getType());
                        // A reply code of "10000" shows a success toast, and any other code shows
                        // the server message. Either way the screen then closes with result 2.
                        if ("10000".equals(object.getCode())) {
                            Utils.showToast(PayFromTruFundActivity.this, "支付成功");
                        } else {
                            Utils.showToast(PayFromTruFundActivity.this, object.getMsg());
                        }
                        setResult(2);
                        finish();
                        break;
                    case 1://支付宝
                        zhifuBaoPay(result);
                        break;
                    case 2://微信
                        weichatPay(result);
                        break;
                    case 3://线下转账
                        Gson g = new Gson();
                        NetData<PayInfoForbank> obj = g.fromJson(result, new TypeToken<NetData<PayInfoForbank>>() {
                        }.getType());
                        // Only a successful reply moves on to the transfer step, using the orderId
                        // inside the reply's data. A failed reply shows its message and stays on
                        // the payment screen.
                        if ("10000".equals(obj.getCode())) {
                            gotoZhuanzhang(obj.getData().getOrderId());
                        } else {
                            showMsg(obj.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }

    @Override
    protected void pay_zhuanzhang(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(this));
        map.put("fileUrls", bank_pic);
        map.put("orderId", orderId);
        Log.e("devlog", map.toString());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-order/auth/finishOfflineOrder/v304/finishOfflineOrder.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Utils.showToast(PayFromTruFundActivity.this, "转账凭证已经提交至平台，待平台审核");
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }
}
