/*
 * Wraps three requests used to change the account's phone number. Each is sent asynchronously
 * through RequestManager, and the raw reply goes to the caller's ReqCallBack. The order is
 * getCheckCode for the new number, then checkSMSCode with the code the user received, then
 * updateMobile; only updateMobile adds the user id. Because the class extends ProfileModel,
 * callers also get its getUserInfo request.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.model.ProfileModel;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneModle extends ProfileModel {

    /**
     * 获取验证码
     * @param context
     * @param mobile
     * @param reqCallBack
     */
    public void getCheckCode(Context context, String mobile, ReqCallBack<String> reqCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Every code this class requests uses the same fixed template type. The mobile number is
        // sent exactly as given, with no format check here.
        params.put("smTemplateType", "3");

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-third-party/sendCode/v304/sendCode.shtml",
                2,
                params,
                reqCallBack);
    }

    /**
     * 检验验证码
     * @param context
     * @param mobile
     * @param checkCode
     * @param reqCallBack
     */
    public void checkSMSCode(Context context, String mobile, String checkCode, ReqCallBack<String> reqCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Neither the number nor the code is checked for null or empty here; whatever the caller
        // passes is sent.
        params.put("SMScode", checkCode);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/checkSMSCode/v304/checkSMSCode.shtml",
                2,
                params,
                reqCallBack);
    }

    /**
     * 绑定新手机号（该号码的验证码须已校验通过）
     */
    public void updateMobile(Context context, String mobile, ReqCallBack<String> reqCallBack) {
        Map<String, String> params = new HashMap<>();
        // The account to update is identified by Utils.getUserId, not by the old number.
        params.put("userId", Utils.getUserId(context));
        params.put("mobile", mobile);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/updateUserMobile/v304/updateUserMobile.shtml",
                2,
                params,
                reqCallBack);
    }
}
