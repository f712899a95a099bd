/*
 * Asks the findServiceChargePercent endpoint about a given amount for the current user, with the
 * reply delivered through the callback.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class GetServicePecentModel {

    public void findServiceChargePercent(Context context, String nowAmount,
                                         ReqCallBack<String> callBack){
        HashMap<String ,String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        // nowAmount is sent as text unchanged, so any formatting of the amount must happen before
        // the call.
        params.put("nowAmount",nowAmount);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-order/auth/findServiceChargePercent/v304/findServiceChargePercent.shtml",
                2,params,callBack);
    }


}
