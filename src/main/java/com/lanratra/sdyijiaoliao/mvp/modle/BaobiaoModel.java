/*
 * Requests the current user's contract order list from the order service for a report, passing the
 * caller's period value through unchanged.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/**
 * Desc:统计服务订单报表
 */
public class BaobiaoModel {
    /**
     * The time argument is sent as the type field; it is not parsed or checked here.
     */
    public void getData(Context context, String time, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("type", time);

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-order/auth/getUserContractOrderList/v304/getUserContractOrderListByUserId.shtml"
                        , 2, params, callBack);
    }
}
