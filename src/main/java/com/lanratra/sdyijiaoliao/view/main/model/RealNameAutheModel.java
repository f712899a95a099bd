/*
 * Submits a user's real-name verification details and fetches the stored verification result, both
 * through the shared RequestManager with string replies passed to callbacks. The two calls share
 * only the logged-in user id.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class RealNameAutheModel {


    public RealNameAutheModel() {
    }

    /**
     * 提交验证信息
     *
     * @param mContext
     * @param callBack
     */
    public void postAuthRequst(Context mContext, String name, String idno, ReqCallBack<String> callBack) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("userId", Utils.getUserId(mContext));

        params.put("name", name);
        params.put("idno", idno);
        RequestManager.getInstance(mContext).requestAsyn(mContext, "sdyk-third-party/auth/eSign/v304/personAuthentication.shtml", 2, params, callBack);
    }

    /***
     * 获取验证信息
     *
     * @param mContext
     * @param callBack
     */
    public void getAuthInfo(Context mContext, ReqCallBack<String> callBack) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", Utils.getUserId(mContext));
        RequestManager.getInstance(mContext).requestAsyn(mContext, "sdyk-user/auth/findUserRealNameAuthInfo/v304/findUserRealNameAuthInfo.shtml", 2, params, callBack);
    }
}
