/*
 * Loads the current user's profile through ProfileModel and hands it to the view. It also writes
 * the profile with Utils.writeLoginInfo2SharedPreferences, so the stored login info follows the
 * server copy.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.model.ProfileModel;
import com.lanratra.sdyijiaoliao.view.main.view.IProfileView;

import java.lang.reflect.Type;

public class ProfilePresenter extends BasePresenter<IProfileView> {
    /**
     * A fresh model is created with each presenter, and it holds the request call.
     */
    ProfileModel profileModel = new ProfileModel();

    /***
     * 获取个人信息
     */
    public void getUserInfo(){
        profileModel.getUserInfo(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // An empty body shows an error. A non-empty body with a code other than "10000" is
                // ignored. Request failures show an error.
                if (!TextUtils.isEmpty(result)){
                    Type type = new TypeToken<NetData<UserInfo>>(){}.getType();
                    NetData<UserInfo> netData = new Gson().fromJson(result,type);
                    if ("10000".equals(netData.getCode())){
                        UserInfo userInfo = netData.getData();
                        // The view is updated before the profile is saved, and the save happens
                        // only on code "10000".
                        getView().setUserData(userInfo);
                        Utils.writeLoginInfo2SharedPreferences(getContext(),userInfo);
                    }
                }else {
                    // Empty bodies and request failures show the same fixed message. The failure's
                    // own errorMsg is not shown.
                    getView().showError("获取个人信息失败！！！");
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError("获取个人信息失败！！！");
            }
        });
    }
}
