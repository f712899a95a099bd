/*
 * Loads the assistant's recommended contacts for the logged-in user and removes a single
 * recommendation by target user id. Both methods store the fresh user id in the same field before
 * building their request.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class RecommandContactsModel {

    /**
     * Shared by both methods and overwritten on each call, so it reflects the user of the last
     * request made.
     */
    private String userId;//用户登录id

    /**
     * 获取助手推荐数据
     *
     * @param context
     * @param callBack
     */
    public void getRecommandContactsData(Context context, ReqCallBack<String> callBack) {
        //获取助手推荐的数据

        userId = Utils.getUserId(context);   //用户登录的userId
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId); //用户登录id
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/getFriendForZhuShou/v304/getFriends.shtml", 2, map, callBack);
    }

    /**
     * 删除助手推荐的人
     *
     * @param context
     * @param callBack
     */
    public void deleteRecommandContacts(Context context, String toId, ReqCallBack<String> callBack) {

        userId = Utils.getUserId(context);   //用户登录的userId
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId); //用户登录id
        map.put("toId", toId); //要删除的用户id
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/deleteZhuShouFriends/v304/deleteFriends.shtml", 2, map, callBack);
    }
}
