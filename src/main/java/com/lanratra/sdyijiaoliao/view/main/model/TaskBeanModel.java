/*
 * Records a daily sign-in and fetches task earnings for the logged-in user, each by one
 * asynchronous request carrying only the user id.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class TaskBeanModel {

    /***
     * 签到
     * @param context
     * @param reqCallBack
     */
    public void signIn(Context context, ReqCallBack<String> reqCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-user/auth/addUserSignIn/v304/addUserSignIn.shtml", 2, params, reqCallBack);

    }

    /***
     * 任务详情
     * @param context
     * @param callBack
     */
    public void getTaskInfo(Context context, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-user/auth/findTaskEarnsByUserId/v304/findTaskEarnsByUserId.shtml", 2, params, callBack);

    }
}
