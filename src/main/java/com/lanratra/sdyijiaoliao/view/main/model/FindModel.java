/*
 * Requests discovery data for the logged-in user, filtered by a first-level industry id, and hands
 * the string reply to the callback.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class FindModel {

    /**
     * Overwritten on each call, so it only holds the id used by the most recent request.
     */
    private String userId;//用户登录id

    /***
     * 用户发现列表数据
     * @param context
     * @param firstIndustryId
     * @param callBack
     */
    public void findDiscoveryData(Context context, String firstIndustryId, ReqCallBack<String> callBack) {

        // Read fresh here instead of being cached, so a user who logs in later is still picked up.
        userId = Utils.getUserId(context);   //用户登录的userId
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId); //用户登录id
        map.put("firstIndustryId", firstIndustryId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-big-data/auth/findDiscoveryDataByUserId/v304/findDiscoveryDataByUserId.shtml", 2, map, callBack);
    }
}
