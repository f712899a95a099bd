/*
 * Asks the server for a person or a project to show after a shake, using only the logged-in user
 * id, and returns the reply string to the callback.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ShakeModel {
    /***
     * 摇到的人员
     * @param context
     * @param callBack
     */
    public void findPerson(Context context, ReqCallBack<String> callBack) {

        String userId = Utils.getUserId(context);   //用户登录的userId
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId); //用户登录id
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-big-data/getUserForYaoYao/v304/getUserForYaoYao.shtml", 2, map, callBack);
    }

    /***
     * 摇到的项目
     *
     * @param context
     * @param callBack
     */
    public void findProject(Context context, ReqCallBack<String> callBack) {
        String userId = Utils.getUserId(context);   //用户登录的userId
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId); //用户登录id
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-big-data/getProjectInfoForYaoYao/v304/getProjectInfoForYaoYao.shtml", 2, map, callBack);
    }

}
