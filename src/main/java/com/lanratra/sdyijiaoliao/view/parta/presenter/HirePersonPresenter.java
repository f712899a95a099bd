/*
 * Loads a user's profile for the hire screen by one of two lookups and hands the parsed result to
 * IHirePersonView.setUserInfo. Each callback parses the reply with Gson into a NetData of the bean
 * for that lookup. The code "10000" passes the data to the view, any other code shows its message
 * as a toast, and a transport failure goes to showError. Neither method shows or hides a loading
 * indicator.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.HireUserInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.model.HirePersonModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IHirePersonView;

public class HirePersonPresenter extends BasePresenter<IHirePersonView> {
    HirePersonModel hirePersonModel = new HirePersonModel();

    /**
     * 获取人员详情
     *
     * @param userid 用户id
     */
    public void getUserInfo(String userid) {
        hirePersonModel.getUserInfo(getContext(), userid, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // An empty reply returns early, so the view gets neither data nor an error.
                // Without this check, Gson would return null for empty input and netData.getCode()
                // would fail.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Gson gson = new Gson();
                NetData<UserProfile> netData = gson.fromJson(result,
                        new TypeToken<NetData<UserProfile>>() {
                        }.getType());
                // The constant comes first in the comparison, so a reply without a code falls
                // through to the toast instead of throwing.
                if ("10000".equals(netData.getCode())) {
                    getView().setUserInfo(netData.getData());
                } else {
                    Utils.showToast(getContext(), netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void selectUserInfoByid(String userid){
        hirePersonModel.selectUserInfoByid(getContext(), userid, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<HireUserInfo> netData = gson.fromJson(result,
                        new TypeToken<NetData<HireUserInfo>>() {
                        }.getType());
                if ("10000".equals(netData.getCode())) {
                    // setUserInfo receives a HireUserInfo here and a UserProfile in getUserInfo,
                    // so the view accepts both types.
                    getView().setUserInfo(netData.getData());
                } else {
                    Utils.showToast(getContext(), netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

}
