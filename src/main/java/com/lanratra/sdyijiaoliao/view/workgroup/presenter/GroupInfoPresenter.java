/*
 * Connects IGroupInfoView to GroupInfoModel and UpLoadFileModel to upload a group picture, load
 * group info and send create and update requests. Where a reply is parsed, Gson reads it into
 * NetData and a "10000" code selects the success path; other codes and transport failures show an
 * error on the view. createTeamInfo calls the view's success method for any reply that reaches
 * onReqSuccess, whatever its code.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.presenter;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.GroupInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WorkGroupInfo;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.workgroup.model.GroupInfoModel;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IGroupInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter extends BasePresenter<IGroupInfoView> {
    GroupInfoModel groupInfoModel = new GroupInfoModel();
    UpLoadFileModel upLoadFileModel = new UpLoadFileModel();

    /**
     * Uploads a one-element list whose File is built from the string form of the Uri parsed from
     * imagePath.
     */
    public void uploadGroupInfo(String imagePath) {
        List<File> files = new ArrayList<>();
        File file = new File(Uri.parse(imagePath).toString());
        files.add(file);
        upLoadFileModel.upLoadfile(getContext(), files, -1, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply is read as a list of the app's bean.File, written fully qualified
                // because java.io.File is imported under the same simple name.
                NetData data = new Gson().fromJson(result,
                        new TypeToken<NetData<List<com.lanratra.sdyijiaoliao.bean.File>>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    List<com.lanratra.sdyijiaoliao.bean.File> datas = (List<com.lanratra.sdyijiaoliao.bean.File>) data.getData();

                    // initIcon receives the whole returned list, even though only one file was
                    // sent.
                    getView().initIcon(datas);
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

    public void getGroupInfo(String groupId) {
        groupInfoModel.getGroupInfo(getContext(), groupId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Parsed as NetData<WorkGroupInfo>, the same type that editTeamInfo and
                // createTeamInfo accept.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<WorkGroupInfo>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    WorkGroupInfo groupInfo = (WorkGroupInfo) data.getData();
                    getView().initPageData(groupInfo);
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

    /**
     * Forwards every argument unchanged to GroupInfoModel.updateGroupInfo, so groupInfo must be
     * non-null because that method reads its getters.
     */
    public void editTeamInfo(String groupId, String teamName, String groupDesc, WorkGroupInfo groupInfo, String
            memberIds) {
        groupInfoModel.updateGroupInfo(getContext(), groupId, teamName, groupDesc, groupInfo, memberIds, new
                ReqCallBack<String>
                () {
            @Override
            public void onReqSuccess(String result) {
                Log.e("teamInfo", result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void createTeamInfo(String groupId, String teamName, String groupDesc, WorkGroupInfo groupInfo, String
            memberIds) {
        groupInfoModel.createGroupInf(getContext(), groupId, teamName, groupDesc, groupInfo, memberIds, new
                ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Log.e("teamInfo", result);
                        // Runs after any reply reaches onReqSuccess, without checking the response
                        // code.
                        getView().createTimeSuccess();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        getView().showError(errorMsg);
                    }
                });
    }

    public void getTeamDetail(String teamId) {
        groupInfoModel.getGroupInfodetail(getContext(), teamId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Reads the team detail as NetData<GroupInfo>, the same type TeamInfoPresenter
                // uses for this endpoint.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<GroupInfo>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    GroupInfo groupInfo = (GroupInfo) data.getData();
                } else {
                    // Any code other than "10000", including a null one, shows the server message.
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
