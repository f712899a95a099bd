/*
 * Requests the stored profile of the logged-in user and delivers the server's reply string to the
 * callback.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ProfileModel {

    /***
     * 获取用户信息
     *
     * @param mContext
     * @param callBack
     */
    public void getUserInfo(Context mContext, ReqCallBack<String> callBack) {


        // The user id is the only parameter, so the profile always belongs to whoever is logged in
        // on this device.
        String userId = Utils.getUserId(mContext);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        RequestManager.getInstance(mContext).requestAsyn(mContext, "sdyk-user/auth/findUserInfo/v304/findUserInfo.shtml", 2, params, callBack);

    }

}
