/*
 * Sends the asynchronous request for the full industry list and hands the raw response string to
 * the caller's callback. The request carries a single parameter whose key and value are both
 * empty.
 */
package com.lanratra.sdyijiaoliao.view.common.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class IndustryModel {

    public void getIndustries(Context context, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-border-service/findIndustry/v304/findIndustry.shtml",
                2,
                params,
                callBack);
    }

}
