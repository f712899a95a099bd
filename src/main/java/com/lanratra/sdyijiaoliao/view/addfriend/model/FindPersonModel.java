/*
 * Builds the query for one page of a person search and sends it asynchronously to the user lookup
 * endpoint, passing the raw response string to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class FindPersonModel {
    public void loadData(Context context, String pageNum, String key, String userType, String charge_from, String charge_to, ReqCallBack<String> callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum",pageNum);
        // Page size is fixed at 20, so the page number from the presenter counts pages of 20
        // records.
        map.put("pageSize","20");
        map.put("userType",userType);
        map.put("chargeFrom",charge_from);
        map.put("chargeTo",charge_to);
        map.put("key",key);
        Log.e("find person params",map.toString());
        RequestManager.getInstance(context)
                .requestAsyn(context,"sdyk-big-data/selectUserInfoByParams/v304/getUserInfoByParams.shtml",2,map,callBack);
    }
}
