/*
 * Handles the payment screen used when paying straight from a hire intention, building on the
 * shared PayActivity flow. gotoPay reads the contract terms from intent extras and asks
 * payPresenter for a milestone order when a "projId" extra is present, or for a direct contract
 * when it is not. The offline transfer path sends the uploaded transfer voucher with the order id
 * to finishOfflineOrder. Both that path and paySuccessful return result code 3 and close the
 * screen.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.util.Log;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.PayActivity;

import java.util.HashMap;

/**
 * <p>描述：从意向里面直接付款</p>
 */
public class PayFromHireAcitvity extends PayActivity {

    @Override
    protected void gotoPay() {
        // Missing extras fall back to an amount of 0, userType 1 and contractType 1.
        float money = getIntent().getFloatExtra("orderAccount",0.0f);
        int userType = getIntent().getIntExtra("userType",1);
        String toTeamId = null;
        // The team id is read only for userType 2 and stays null otherwise.
        if (userType==2)toTeamId = getIntent().getStringExtra("toTeamId");
        String contractName = getIntent().getStringExtra("contractName");
        float totalAmount = getIntent().getFloatExtra("totalAmount",0.0f);
        int contractType = getIntent().getIntExtra("contractType",1);
        Utils.getUserId(this);
        String to =getIntent().getStringExtra("toId");
        String hours = getIntent().getStringExtra("hours");
        String weeklyWorkLimit = getIntent().getStringExtra("weeklyWorkLimit");
        String chargeprehour = getIntent().getStringExtra("chargeprehour");
        String contractMileStoneStr = getIntent().getStringExtra("contractMileStoneStr");
        String wordDesc = getIntent().getStringExtra("word_desc");
        boolean allowManual = getIntent().getBooleanExtra("allowManual",false);
        // The presence of a project id chooses the order type. A missing proposalId is sent as an
        // empty string, as set on the next lines.
        if (getIntent().getStringExtra("projId")!=null){
            String projId = getIntent().getStringExtra("projId");
            String proposalId =  getIntent().getStringExtra("proposalId");
            String propId = proposalId ==null?"":proposalId;
            // chargeType is not read from the intent here; it comes from the PayActivity state.
            payPresenter.createMilestoneOrder(money,userType,toTeamId,contractName, chargeType,totalAmount,contractType,to,hours,weeklyWorkLimit,chargeprehour,contractMileStoneStr,projId,propId,wordDesc,allowManual);

        }else{
            payPresenter.createContractDirect(money,userType,toTeamId,contractName,chargeType,totalAmount,contractType,to,hours,weeklyWorkLimit,chargeprehour,contractMileStoneStr,wordDesc,allowManual);
        }
    }



    /**
     * 转账付款的网络请求
     * @param orderId
     */
    @Override
    protected void pay_zhuanzhang(String orderId) {

        //完成线下支付
        HashMap<String,String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(this));
        // bank_pic is inherited state holding the voucher value that is sent as fileUrls.
        map.put("fileUrls",bank_pic);
        map.put("orderId",orderId);
        Log.e("devlog",map.toString());
        RequestManager.getInstance(this)
                .requestAsyn(this,"sdyk-order/auth/finishOfflineOrder/v304/finishOfflineOrder.shtml",
                        2,map, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Utils.showToast(PayFromHireAcitvity.this,"转账凭证已经提交至平台，待平台审核");
                        // Uses the same result code as paySuccessful, so the caller gets the same
                        // outcome for an offline transfer as for a completed payment.
                        setResult(3);
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // On failure the screen stays open so the user can try again.
                        showMsg(errorMsg);

                    }
                });

    }

    @Override
    public void paySuccessful() {
        showMsg(getString(R.string.pay_success));
        setResult(3);
        finish();
    }


}
