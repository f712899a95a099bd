/*
 * Fetches a team's detail by teamId through TeamInfoModel and gives the parsed GroupInfo to
 * ITeamInfoView, or shows the server message or failure text instead.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.GroupInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.workgroup.model.TeamInfoModel;
import com.lanratra.sdyijiaoliao.view.workgroup.view.ITeamInfoView;

public class TeamInfoPresenter extends BasePresenter<ITeamInfoView> {

    TeamInfoModel teamInfoModel = new TeamInfoModel();

    public void getTeamInfo(String teamId) {
        teamInfoModel.getTeamInfo(getContext(), teamId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Parsed as NetData<GroupInfo> so that getData returns a GroupInfo; the cast is
                // still needed because NetData is used as a raw type.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<GroupInfo>>() {
                }.getType());
                // A null code or any code other than "10000" shows data.getMsg(), and the
                // literal-first equals keeps a null code from throwing.
                if ("10000".equals(data.getCode())) {
                    GroupInfo groupInfo = (GroupInfo) data.getData();
                    getView().getTeamInfoSuccess(groupInfo);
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
