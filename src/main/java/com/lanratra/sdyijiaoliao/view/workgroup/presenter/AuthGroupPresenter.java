/*
 * Reports work group audit submission and user info loading to the attached
 * IAuthWorkGroupStockView. Both callbacks follow one pattern: Gson parses the JSON reply into
 * NetData, a "10000" code selects the view's success method, any other code shows the server
 * message, and a transport failure shows the error text.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.model.UserInfoModel;
import com.lanratra.sdyijiaoliao.view.workgroup.model.AuthGroupModel;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IAuthWorkGroupStockView;

public class AuthGroupPresenter extends BasePresenter<IAuthWorkGroupStockView> {

    AuthGroupModel authGroupModel = new AuthGroupModel();
    UserInfoModel userInfoModel = new UserInfoModel();

    public void submitTeamAuth(String groupId) {
        authGroupModel.submitTeamAuth(getContext(), groupId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The payload is typed as Object because only the code and message are read.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                // With the literal written first, a null code falls to the else branch instead of
                // throwing.
                if ("10000".equals(data.getCode())) {
                    getView().divideStockSuccess();
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void getUserInfo() {
        // Calls UserInfoModel.getData with only the context and parses the reply as
        // NetData<UserInfo>, so the cast below yields a typed object.
        userInfoModel.getData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    UserInfo userInfo = (UserInfo) data.getData();
                    // Passes on the parsed UserInfo, which Gson leaves null when the reply carries
                    // no data field.
                    getView().isAuth(userInfo);
                } else {
                    getView().showError(data.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
