/*
 * Connects the privacy settings view to PrivacyModel. getUserSetting loads the settings and passes
 * the parsed PrivacyInfo to the view; upDateUserSetting changes one setting. Replies are parsed
 * from JSON with Gson. Any code other than "10000" shows the server message, and a network failure
 * shows the error text.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PrivacyInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.PrivacyModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.IPravicyView;

public class PrivacyPresenter extends BasePresenter<IPravicyView> {

    private PrivacyModel privacyModel;

    public PrivacyPresenter() {
        privacyModel = new PrivacyModel();
    }

    /**
     * 修改设置
     *
     * @param type  修改类型
     * @param value 修改值
     */
    public void upDateUserSetting(int type, String value) {
        // type is passed straight through as PrivacyModel's flag, so 0 to 3 select a setting and
        // any other value sends no setting at all.
        privacyModel.updateUserSetting(getContext(), type, value, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                // A successful update calls nothing on the view; only a code other than "10000",
                // or a failed request, reaches it, through showError.
                if (!"10000".equals(netData.getCode())) {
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
     * 获取设置信息
     */
    public void getUserSetting() {
        privacyModel.getUserSetting(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Parsed with a typed TypeToken, so getData returns PrivacyInfo directly without a
                // cast.
                NetData<PrivacyInfo> privacyInfo = new Gson().fromJson(result, new TypeToken<NetData<PrivacyInfo>>() {
                }.getType());
                if ("10000".equals(privacyInfo.getCode())) {
                    getView().setUserSetting(privacyInfo.getData());
                } else {
                    getView().showError(privacyInfo.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
