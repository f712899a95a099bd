/*
 * Drives the change-phone screen, pairing each ChangePhoneModle request with parsing and view
 * updates. Each method sends one request and parses the JSON reply into NetData with Gson. On a
 * "10000" code it calls the matching IChangePhoneView success method; any other code shows the
 * server message, and a network failure shows the error text. getUserInfo and updateMobile also
 * save the returned UserInfo through Utils.writeLoginInfo2SharedPreferences. The calls run in
 * order: getCheckCode, then checkMSMCode, then updateMobile for the same number.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.ChangePhoneModle;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.IChangePhoneView;

public class ChangePhonePresenter extends BasePresenter<IChangePhoneView> {
    private ChangePhoneModle changePhoneModle;

    public ChangePhonePresenter() {
        changePhoneModle = new ChangePhoneModle();
    }

    public void getUserInfo() {
        changePhoneModle.getUserInfo(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<UserInfo> netData = new Gson().fromJson(result, new TypeToken<NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    UserInfo userInfo = netData.getData();
                    // The view is filled first, then the profile is written to SharedPreferences;
                    // both receive the same parsed object.
                    getView().setUserData(userInfo);
                    Utils.writeLoginInfo2SharedPreferences(getContext(), userInfo);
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

    public void getCheckCode(String mobile) {
        changePhoneModle.getCheckCode(getContext(), mobile, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only the code and message are used here, so the data part is parsed as a generic
                // Object.
                NetData netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    // Success only tells the view that a code was sent; the code itself never
                    // passes through this class.
                    getView().getCheckCode();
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
     * Checks the code the user typed for this mobile number. updateMobile needs this check to have
     * passed for the same number.
     */
    public void checkMSMCode(String mobile, String code) {
        changePhoneModle.checkSMSCode(getContext(), mobile, code, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().checkSMSCode();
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

    public void updateMobile(String mobile) {
        // The reply is the updated profile, stored like getUserInfo's.
        changePhoneModle.updateMobile(getContext(), mobile, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<UserInfo> netData = new Gson().fromJson(result, new TypeToken<NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    // The returned profile is saved before updateMobileSuccess runs, so anything
                    // the view reads from stored login info at that point already reflects this
                    // reply.
                    Utils.writeLoginInfo2SharedPreferences(getContext(), netData.getData());
                    getView().updateMobileSuccess();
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
}
