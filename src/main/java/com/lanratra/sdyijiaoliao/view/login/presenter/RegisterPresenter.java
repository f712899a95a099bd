/*
 * Handles WeChat-based registration. WXRegister forwards all form fields to
 * LogInModel.registerForWeixin and parses the JSON reply into NetData<WXLoginInfo>. Code "10000"
 * passes the login info to registerAndLogin; other codes show the server message, and failed
 * requests show the error text. Unlike LogInPresenter, it shows no loading indicator.
 */
package com.lanratra.sdyijiaoliao.view.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.login.model.LogInModel;
import com.lanratra.sdyijiaoliao.view.login.view.IRegisterView;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    LogInModel logInModel = new LogInModel();

    public void WXRegister(String mobile, String unionId, String openId, String headpic, String socialAccessToken, String nickName, String socialType, String code, String position, String password, String longitude,
                           String latitude) {
        // The arguments must follow registerForWeixin's parameter order exactly. All twelve values
        // are Strings, so the compiler cannot catch a swap.
        logInModel.registerForWeixin(getContext(), mobile, unionId, openId, headpic, socialAccessToken, nickName, socialType, code, position, password, longitude, latitude,new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<WXLoginInfo> wxLoninInfo = new Gson().fromJson(result, new TypeToken<NetData<WXLoginInfo>>() {
                }.getType());
                if ("10000".equals(wxLoninInfo.getCode())){
                    getView().registerAndLogin(wxLoninInfo.getData());
                } else {
                    getView().showError(wxLoninInfo.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

}
