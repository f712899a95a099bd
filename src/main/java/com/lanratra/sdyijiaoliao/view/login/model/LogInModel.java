/*
 * Builds form-parameter maps for three user account calls and passes each to the shared
 * RequestManager obtained from the given Context. Each method returns at once, and the ReqCallBack
 * receives the raw response string later. Nothing is parsed here; the presenters decode the JSON.
 * The two WeChat-named methods post to the same loginForWx path and differ only in how many fields
 * they send.
 */
package com.lanratra.sdyijiaoliao.view.login.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class LogInModel {
    /**
     * Sends only the mobile number, and the callback gets the server's reply unparsed.
     */
    public void checkUserisExists(Context con, String mobile, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RequestManager.getInstance(con)
                .requestAsyn(con,
                        "sdyk-user/checkUserIsExists/v304/checkUserIsExists.shtml",
                        2,
                        params,
                        callBack);
    }

    /**
     * Sends the mobile number plus the social identity fields, with source fixed to "3". A null
     * argument goes into the HashMap as it is, since HashMap accepts null values.
     */
    public void LoginForWeixin(Context con, String mobile, String unionId, String openId, String socialAccessToken, String socialType, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("source", "3");
        params.put("unionId", unionId);
        params.put("openId", openId);
        params.put("socialAccessToken", socialAccessToken);
        params.put("socialType", socialType);
        RequestManager.getInstance(con)
                .requestAsyn(con,
                        "sdyk-user/loginForWx/v304/loginForWx.shtml",
                        2,
                        params,
                        callBack);
    }

    /**
     * Sends the login field set plus registration data: password, code, position, nickname, head
     * picture and coordinates. Longitude and latitude travel as strings, so the caller must format
     * them.
     */
    public void registerForWeixin(Context con, String mobile, String unionId, String openId, String headpic, String socialAccessToken, String nickName, String socialType, String code, String position, String password, String longitude,
                                  String latitude,ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("source", "3");
        params.put("unionId", unionId);
        params.put("openId", openId);
        params.put("socialAccessToken", socialAccessToken);
        params.put("socialType", socialType);
        params.put("password", password);
        params.put("code", code);
        params.put("position", position);
        params.put("nickName", nickName);
        params.put("headpic", headpic);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        RequestManager.getInstance(con)
                .requestAsyn(con,
                        "sdyk-user/loginForWx/v304/loginForWx.shtml",
                        2,
                        params,
                        callBack);
    }
}
