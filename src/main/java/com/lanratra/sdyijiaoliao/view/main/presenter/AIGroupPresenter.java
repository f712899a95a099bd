/*
 * Drives a team-forming screen. getCaptainInfo shows a loading message, fetches the captain's user
 * info, and on code "10000" shows it and then chains into getGroupMember. getGroupMember hides the
 * loading message and hands the server's member records to the view. creatGroup submits the chosen
 * members, and on success passes the returned UserGroup and those members' ids to the view. Every
 * reply is parsed with Gson into a typed NetData, and any other code or request failure goes to
 * showError.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AIGroupMember;
import com.lanratra.sdyijiaoliao.bean.Data;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.AIGroupModel;
import com.lanratra.sdyijiaoliao.view.main.view.IAIGroupView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AIGroupPresenter extends BasePresenter<IAIGroupView> {
    /**
     * One model instance serves all three requests of this presenter.
     */
    AIGroupModel aiGroupModel = new AIGroupModel();
    /***
     * 获取队长信息
     */
    public void getCaptainInfo(){
        // The loading message stays up across the chained member request and is hidden in that
        // request's success callback.
        getView().showLoading("匹配中....");
        aiGroupModel.getUserInfo(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Type type = new TypeToken<NetData<UserInfo>>(){}.getType();
                NetData<UserInfo> netData = new Gson().fromJson(result,type);
                // Comparing from the literal means a missing code falls to the error branch
                // instead of throwing.
                if ("10000".equals(netData.getCode())){
                    UserInfo it = netData.getData();
                    getView().showCaptionInfo(it);
                    // Members load only after captain info succeeds. Calling getGroupMember on its
                    // own skips the captain and shows no loading message.
                    getGroupMember();
                }else {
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
     * 加载其他人员
     */
    public void getGroupMember(){
        aiGroupModel.getGroupMembers(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Hiding before the code check closes the loading message on both the success
                // branch and the error branch.
                getView().hideLoading();
                Type type = new TypeToken<NetData<PageDivideData<AIGroupMember>>>(){}.getType();
                NetData<PageDivideData<AIGroupMember>> netData = new Gson().fromJson(result,type);
                if ("10000".equals(netData.getCode())){
                    PageDivideData<AIGroupMember> data = netData.getData();
                    List<AIGroupMember> recordList = data.getRecordList();
                    getView().initMembers(recordList);
                }else {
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
     * 组队
     */
    public void creatGroup(List<AIGroupMember> groupChatItems) {
        getView().showLoading("组队中...");
        aiGroupModel.ctreatGroup(getContext(), groupChatItems, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                Type type = new TypeToken<NetData<Data<UserGroup>>>(){}.getType();
                NetData<Data<UserGroup>> netData = new Gson().fromJson(result,type);
                if ("10000".equals(netData.getCode())) {
                    UserGroup userGroup = netData.getData().getUserGroup();
                    // The ids come from the list the caller passed in, not from the server reply.
                    getView().startTeamMessage(userGroup,ids(groupChatItems));
                } else
                    getView().showError(netData.getMsg());
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });

    }


    /**
     * Collects getId of each member in list order. For example, members with ids "7" and "9" give
     * ["7", "9"], and an empty list gives an empty list.
     */
    private List<String> ids(List<AIGroupMember> mGroupAddInfoItems) {
        List<String> id=new ArrayList<>();
        for (int i = 0; i < mGroupAddInfoItems.size();i++){
            id.add(mGroupAddInfoItems.get(i).getId());
        }
        return id;
    }
}
