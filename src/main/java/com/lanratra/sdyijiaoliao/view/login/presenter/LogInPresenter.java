/*
 * Connects the login view to LogInModel. Each public method starts a request, and its callback
 * parses the reply with Gson into NetData and routes the result to the view. A reply with code
 * "10000" delivers its data to the view's success method; any other code, and any transport
 * failure, ends in showError. The callbacks call getView() when the reply arrives, not when the
 * request started.
 */
package com.lanratra.sdyijiaoliao.view.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.login.model.LogInModel;
import com.lanratra.sdyijiaoliao.view.login.view.ILoginView;

public class LogInPresenter extends BasePresenter<ILoginView> {

    private LogInModel logInModel = new LogInModel();

    public void checkUserisExist(String mobile) {
        logInModel.checkUserisExists(getContext(), mobile, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // NetData<Integer> instead of leaving data as an untyped Object.
                NetData<Integer> netData = new Gson().fromJson(result, new TypeToken<NetData<Integer>>() {
                }.getType());
                // Putting the constant first means a missing code cannot throw here; it simply
                // takes the error branch.
                if ("10000".equals(netData.getCode())) {
                    getView().isMobileExist(netData.getData());
                } else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * Shows a loading indicator before the request is sent. Both callback paths hide it again
     * after reporting the outcome.
     */
    public void LogIn(String mobile, String unionId, String openId, String socialAccessToken, String socialType) {
        getView().showLoading("登录中....");
        logInModel.LoginForWeixin(getContext(), mobile, unionId, openId, socialAccessToken, socialType, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<WXLoginInfo> loginInfo = new Gson().fromJson(result, new TypeToken<NetData<WXLoginInfo>>() {
                }.getType());
                if ("10000".equals(loginInfo.getCode())) {
                    getView().logIn(loginInfo.getData());
                } else {
                    getView().showError(loginInfo.getMsg());
                }
                getView().hideLoading();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
                getView().hideLoading();
            }
        });
    }


}
