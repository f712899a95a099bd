/*
 * Asks the order service for the service charge percentage that applies to the current user. The
 * only input is the stored user id, and the reply goes straight to the callback.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/**
 * Desc:获取服务费用
 */
public class ServiceFeeModel {
    public void getServiceFee(Context context, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-order/auth/findServiceChargePercent/v304/findServiceChargePercent.shtml"
                        , 2, params, callBack);
    }
}
