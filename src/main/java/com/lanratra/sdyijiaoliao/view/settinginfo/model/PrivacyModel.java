/*
 * Sends the current user's personal-setting requests: one reads the settings, and one changes a
 * single setting chosen by an integer flag. Both attach the user id, go asynchronously through
 * RequestManager, and return the raw response to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class PrivacyModel {


    /**
     * 修改个人设置信息
     *
     * @param context
     * @param flag     修改类型
     * @param value    修改值
     * @param callBack
     */
    public void updateUserSetting(Context context, int flag, String value, ReqCallBack<String> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Utils.getUserId(context));

        // Each call changes at most one setting, and flag 0 to 3 picks the key. For example, flag
        // 2 with value "1" sends keyboardVoiceSwitch=1. Any other flag matches no case, so the
        // request carries userId alone.
        switch (flag) {
            case 0:
                params.put("isValidateFriendShip", value);
                break;
            case 1:
                params.put("isPublicResume", value);
                break;
            case 2:
                params.put("keyboardVoiceSwitch", value);
                break;
            case 3:
                params.put("noticeVocieSwitch", value);
                break;
        }

        // Logs the full parameter map at error level on every call, including the user id.
        Log.e("params ==>", params.toString());

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/updateUserSetting/v304/updateUserSetting.shtml",
                2,
                params,
                callBack);
    }

    /**
     * 获取用户隐私设置信息
     *
     * @param context
     * @param callBack
     */
    public void getUserSetting(Context context, ReqCallBack<String> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the user id is sent; the caller parses the response.
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/findUserSetting/v304/findUserSetting.shtml",
                2,
                params,
                callBack);
    }
}
