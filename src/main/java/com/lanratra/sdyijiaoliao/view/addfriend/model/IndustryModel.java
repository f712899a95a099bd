/*
 * Sends two asynchronous industry requests through RequestManager: one for the first-level
 * industry list and one for the full industry list. Each returns the raw response string to the
 * given callback.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class IndustryModel {
    /**
     * Sends an empty parameter map, and the result arrives only through callBack.
     */
    public void loadData(Context context, ReqCallBack<String> callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        RequestManager.getInstance(context)
                .requestAsyn(context,"sdyk-border-service/findFirstIndustry/v304/findFirstIndustry.shtml",2,map,callBack);
    }

    public void loadAllIndustry(Context context, ReqCallBack<String> callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("","");
        RequestManager.getInstance(context)
                .requestAsyn(context,"sdyk-border-service/findIndustry/v304/findIndustry.shtml",2,map,callBack);
    }
}
