/*
 * Presenter for a member's stock-right screen. Each method calls UpdateStockModel or UserInfoModel
 * and uses Gson to parse the reply string into NetData. A reply code of "10000" passes the data to
 * the view. Any other code, or a failed request, shows the reply's msg or the error text. A
 * loading indicator is shown for the member lookup and for both updates, and is hidden on either
 * outcome; the user-info check shows none.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.WorkGroupStockInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.model.UserInfoModel;
import com.lanratra.sdyijiaoliao.view.workgroup.model.UpdateStockModel;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IUpdateStockView;

/**
 * Drives the stock-right screen: loads one member's share, checks the current user's
 * certification, and sends the owner's edit or the member's acceptance.
 */
public class UpdateStockPresenter extends BasePresenter<IUpdateStockView> {

    /**
     * Both models are created with the presenter and shared by all of its calls.
     */
    UpdateStockModel updateStockModel = new UpdateStockModel();
    UserInfoModel userInfoModel = new UserInfoModel();

    public void getGroupMemberInfo(String groupId, String memberUserId) {
        getView().showLoading("");
        updateStockModel.getGroupMemberInfo(getContext(), groupId, memberUserId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                // The TypeToken keeps the generic type, so Gson builds the data as
                // WorkGroupStockInfo. NetData itself is used raw, which is why the cast below is
                // needed.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<WorkGroupStockInfo>>() {
                }.getType());
                // Putting the literal first means a reply with no code gives false instead of an
                // exception.
                if ("10000".equals(data.getCode())) {
                    getView().initData((WorkGroupStockInfo) data.getData());
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }

    public void getUserInfo() {
        userInfoModel.getData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    // The view receives the whole UserInfo and decides for itself what counts as
                    // certified.
                    getView().isAuth((UserInfo) data.getData());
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

    public void acceptStockRight(String userId, String groupId, String status) {
        // Acceptance and the owner's edit share one reply handler, so both end in updateSuccess or
        // showError.
        updateStockModel.acceptStockRight(getContext(), userId, groupId, status, updateCallBack());
    }

    public void updateMemberInfo(String groupId, String teamUserId, String duty, String stockRight, String memberInfoId) {
        updateStockModel.UpdateTeamMemberInfo(getContext(), groupId, teamUserId, duty, stockRight, memberInfoId,
                updateCallBack());
    }

    private ReqCallBack<String> updateCallBack() {
        // The indicator is shown when the callback is built, which happens while the caller's
        // arguments are evaluated, so before the request is sent.
        getView().showLoading("");
        return new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                // Only code and msg are read here, so the data is parsed as a plain Object.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().updateSuccess();
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        };
    }
}
