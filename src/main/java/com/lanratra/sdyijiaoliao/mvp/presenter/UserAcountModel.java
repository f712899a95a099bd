/*
 * Requests the logged-in user's account info. It builds a parameter map holding only the stored
 * user id and issues an asynchronous request through the shared RequestManager. Parsing is left to
 * the caller's callback.
 */
package com.lanratra.sdyijiaoliao.mvp.presenter;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class UserAcountModel {

    /**
     * 获取账户信息
     */
    public void getUserAccountInfo(Context context, ReqCallBack<String> reqCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(context));
        String url = "sdyk-user/auth/findUserAccountInfo/v304/findUserAccountInfo.shtml";
        RequestManager.getInstance(context).requestAsyn(context, url, 2, map, reqCallBack);

    }
}
