/*
 * Issues two user lookups by id through RequestManager and hands the raw response strings to the
 * caller's ReqCallBack. HirePersonPresenter uses both lookups and parses their results into
 * different bean types.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class HirePersonModel {
    public void getUserInfo(Context context, String userid, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("userId", userid);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-user/auth/findUserInfoForFriend/v304/findUserInfoForFriend.shtml",
                2, paramsMap, callBack);
    }

    public void selectUserInfoByid(Context context, String userid, ReqCallBack<String> callBack){
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("id", userid);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-big-data/selectUserInfoByid/v304/getUserInfoByIdFromEs.shtml",
                2, paramsMap, callBack);
    }

}
