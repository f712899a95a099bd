/*
 * Sends an invitation from the valid project list screen: invitatedPerson shows a loading
 * indicator, calls PresonDetialModel.invitedPerson, hides the indicator in either callback, and
 * reports success or the error message to IValidProjectListView.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.parta.model.PresonDetialModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IValidProjectListView;

/***
 * 可用的项目列表
 */

public class ValidProjectListPresenter extends BasePresenter<IValidProjectListView> {

    PresonDetialModel presonDetialModel;

    public ValidProjectListPresenter() {
        presonDetialModel = new PresonDetialModel();
    }

    /**
     * Makes the same model call as the person detail screen's invitation, with remark in the
     * position that screen fills with videoDescribe; only the reply code decides between
     * invitedSucess and showError.
     */
    public void invitatedPerson(String peronalId, String projectId, String remark) {
        getView().showLoading("");
        presonDetialModel.invitedPerson(getContext(), peronalId, projectId, remark, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // hideLoading runs before parsing, so the indicator clears even if the reply
                // carries a code other than "10000".
                getView().hideLoading();
                Gson gson = new Gson();
                NetData<Object> data = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().invitedSucess();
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
}
