/*
 * Builds form parameters for two user-info requests and sends them asynchronously through the
 * shared RequestManager, which hands the String response to the caller's ReqCallBack. Both
 * requests take the user id from Utils.getUserId rather than from the caller, so each call needs a
 * Context.
 */
package com.lanratra.sdyijiaoliao.view.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class UserInfoModel {
    public UserInfoModel(){
    }

    public void updateUserInfo(Context mContext, String nickName, String pickUrl, String mEmailContent, String aboutme, String province_city,
                               String log, String lat, String sex,  ReqCallBack<String> callBack){
        // Values passed in are put into the map exactly as given, and a HashMap also accepts null
        // values.
        HashMap<String,String> params=new HashMap<>();
        params.put("nickName",nickName);
        params.put("headpic",pickUrl);
        params.put("email",mEmailContent);
        params.put("remark",aboutme);
        params.put("position",province_city);
        params.put("longitude",log);
        params.put("latitude",lat);
        params.put("gender",sex);

        // The userId always comes from local storage, so a request can only update the signed-in
        // user's own record.
        params.put("userId", Utils.getUserId(mContext));
        Log.e("update info param", params.toString());
        RequestManager.getInstance(mContext)
                .requestAsyn(mContext, "sdyk-user/auth/updateUserInfo/v304/updateUserInfo.shtml", 2,params, callBack);
    }

    /**
     * 获取个人资料
     * @param mContext
     */
    public void getData(Context mContext,ReqCallBack<String> callBack){
        // Only the stored user id is sent, and the profile comes back as a raw string through
        // callBack.
        String userId = Utils.getUserId(mContext);
        HashMap<String,String> params=new HashMap<>();
        params.put("userId", userId);
        RequestManager.getInstance(mContext).requestAsyn(mContext,"sdyk-user/auth/findUserInfo/v304/findUserInfo.shtml", 2,params,callBack);
    }

}
