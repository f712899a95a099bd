/*
 * Drives the group-info screen. Each public method shows a loading indicator on the attached
 * ITeamInfoView and starts the matching TeamInfoModel request. Its callback hides the indicator
 * before reporting back through a toast, showError or deleteGroupBack. Only deleteGroup parses the
 * response body; the other three treat any onReqSuccess as success. deleteGroup and leavelGroup
 * both finish through the same deleteGroupBack, so the view gets the same signal for either.
 */
package com.lanratra.sdyijiaoliao.view.team.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.team.model.TeamInfoModel;
import com.lanratra.sdyijiaoliao.view.team.view.ITeamInfoView;

import java.lang.reflect.Type;

public class TeamInfoPresenter extends BasePresenter<ITeamInfoView> {
    /**
     * Created once in the constructor and reused by every request; the model keeps no state
     * between calls.
     */
    TeamInfoModel teamInfoModel;

    public TeamInfoPresenter() {
        teamInfoModel = new TeamInfoModel();
    }

    public void addMembers(String tId, String owner, String nIds, String message) {
        getView().showLoading("");
        teamInfoModel.addMembers(getContext(), tId, owner, nIds, message, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                Log.e("add members", result);
                ToastHelper.showToast(getContext(), R.string.team_invite_members_success);

            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                ToastHelper.showToast(getContext(), R.string.team_invite_members_failed);
            }
        });
    }

    public void removeMembers(String teamId, String nId) {
        getView().showLoading("");
        // The owner sent is always the signed-in user from Utils.getUserId, while addMembers takes
        // the owner from its caller.
        teamInfoModel.removeMembers(getContext(), teamId, Utils.getUserId(getContext()), nId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                ToastHelper.showToast(getContext(), R.string.remove_member_success);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                ToastHelper.showToast(getContext(), R.string.remove_member_failed);
            }
        });
    }

    public void deleteGroup(String tId) {
        getView().showLoading("");
        teamInfoModel.deleteGroup(getContext(), tId, Utils.getUserId(getContext()), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                // The payload itself is not used here, so it is parsed as NetData<Object> only to
                // read code and msg.
                Type type = new TypeToken<NetData<Object>>() {
                }.getType();
                NetData data = new Gson().fromJson(result, type);
                // Only code "10000" counts as deleted; any other code passes the server's msg to
                // showError.
                if (data.getCode().equals("10000")) {
                    getView().deleteGroupBack();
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

    public void leavelGroup(String teamId) {
        getView().showLoading("");
        teamInfoModel.leavelGroup(getContext(), teamId, Utils.getUserId(getContext()), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                // The body is not parsed; any response that reaches onReqSuccess is treated as
                // having left the group.
                getView().deleteGroupBack();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }
}
