/*
 * Fetches a contract's protocol detail by contract id, logs the parameters at error level before
 * sending, and hands the raw response to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class ProtocalDetailModel {
    public void findProtocolDetail(Context context, String contractId,ReqCallBack<String> callBack){
        HashMap<String,String> paramsMap=new HashMap<>();
        // contractId is the only parameter, and no user id is added.
        paramsMap.put("contractId",contractId);
        Log.e("findProtocolDetail",paramsMap.toString());
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/findProtocolDetail/v304/findProtocolDetail.shtml",
                2, paramsMap, callBack);
    }
}
