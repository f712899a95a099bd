/*
 * Builds parameter maps for a contract refund flow and sends each one through the shared
 * RequestManager singleton, passing the caller's callback straight through. Each method keeps no
 * state and returns at once. Results arrive later in the ReqCallBack, which ApplyRefundPresenter
 * parses.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ApplyRefundModel {
    public void submitRefund(Context context, String contractId, String contractMilestoneId, String reason, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("contractId", contractId);
        paramsMap.put("contractMilestoneId", contractMilestoneId);
        paramsMap.put("reason", reason);
        // The requester id comes from Utils.getUserId(context) and not from the caller, so the
        // refund is filed under whatever user id Utils holds for this context.
        paramsMap.put("userId", Utils.getUserId(context));
        // Passes request type 8, unlike the 2 that every other call in these models passes.
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/contractRefundApply/v304/addContractRefundApply.shtml",
                8, paramsMap, callBack);
    }

    public void getMilestone(Context context, String contractId, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("contractId", contractId);
        // A fixed status filter of "2" goes with every milestone list request, and callers cannot
        // choose another.
        paramsMap.put("status", "2");
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/findMilestoneList/v304/findMilestoneList.shtml",
                2, paramsMap, callBack);
    }

    public void getRefundDetail(Context context, String refundApplyId, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("refundId", refundApplyId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/findContractRefundDetail/v304/" +
                "findContractRefundDetail.shtml", 2, paramsMap, callBack);
    }
}
