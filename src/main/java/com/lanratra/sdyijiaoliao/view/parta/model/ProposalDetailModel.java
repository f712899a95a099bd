/*
 * Fetches a proposal's detail for party A, and sends party A's acceptance of that proposal. Both
 * go through RequestManager, and the raw response is handed to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ProposalDetailModel {
    public void findProposalDetailForPartyA(Context context, String proposalId, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("proposalId", proposalId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-proposal/auth/findProposalDetailForPartyA/v304/findProposalDetailForPartyA.shtml",
                2, paramsMap, callBack);
    }

    public void acceptBids(Context context, String proposalId, String msg,ReqCallBack<String> callBack){
        HashMap<String,String> paramsMap=new HashMap<>();
        paramsMap.put("proposalId",proposalId);
        // The accepting user is the id Utils holds for this context, not a caller argument. msg is
        // sent beside it as given.
        paramsMap.put("acceptUserId", Utils.getUserId(context));
        paramsMap.put("msg",msg);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-proposal/auth/acceptProposalForPartyA/v304/acceptProposalForPartyA.shtml",
                2, paramsMap, callBack);
    }
}
