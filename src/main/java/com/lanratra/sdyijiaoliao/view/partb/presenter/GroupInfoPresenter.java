/*
 * Drives a team-information screen. It loads team details, fetches the user's valid projects ahead
 * of an invitation, sends the invitation, adds and removes favourites, loads evaluations and reads
 * the real-name status. Each public method fires one request through one of five models and
 * decodes the JSON reply with Gson. It calls a single view method on code "10000" and showError
 * otherwise; request failures also go to showError. Only getTeamInfo shows and hides a loading
 * indicator. Favourites use two model pairs, collectPersonalModel and addCollectionModel, and both
 * report through isCollection.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.GroupInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.mvp.modle.AddCollectionModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.EvalutionModel;
import com.lanratra.sdyijiaoliao.view.model.UserInfoModel;
import com.lanratra.sdyijiaoliao.view.partb.model.CollectPersonalModel;
import com.lanratra.sdyijiaoliao.view.partb.model.GroupInfoModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IGroupInfoView;

import java.util.List;

public class GroupInfoPresenter extends BasePresenter<IGroupInfoView> {

    private GroupInfoModel groupInfoModel=new GroupInfoModel();

    private CollectPersonalModel collectPersonalModel=new CollectPersonalModel();
    private EvalutionModel evalutionModel=new EvalutionModel();
    private AddCollectionModel addCollectionModel=new AddCollectionModel();
    private UserInfoModel userInfoModel=new UserInfoModel();

    /**
     * The loading indicator is shown before the request. Both callbacks hide it before anything
     * else, so it is cleared after a success, a non-"10000" reply or a transport failure.
     */
    public void getTeamInfo(String teamID){
        getView().showLoading("");
        groupInfoModel.getGroupInfo(getContext(), teamID, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                NetData<GroupInfo> data=new Gson().fromJson(result,new TypeToken<NetData<GroupInfo>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    GroupInfo info=data.getData();
                    getView().initGroupInfo(info);
                }else {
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

    /**
     * operation is not sent. It is captured and passed back to isValidProject with the list, so
     * the view can carry on with whichever action asked for the check.
     */
    public void getValidProject(final int operation){
        groupInfoModel.getVailProjectList(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Unlike the other replies in this presenter, this one is decoded with the
                // community-package NetData wrapper.
                com.lanratra.sdyijiaoliao.community.bean.NetData<List<ValidProjectInfo>> data=new Gson().fromJson(result,new TypeToken<com.lanratra.sdyijiaoliao.community.bean.NetData<List<ValidProjectInfo>>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    List<ValidProjectInfo> infoList=data.getData();

                    getView().isValidProject(infoList,operation);
                }else {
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
     * The three ids and the project id are forwarded as given. A "10000" reply calls
     * invatedSuccess, and no data from the reply is read.
     */
    public void invitatedTeam(String inviterID, String inviteeID, String teamID, String projectId){
        groupInfoModel.invitatedTeam(getContext(), inviterID, inviteeID, teamID, projectId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().invatedSuccess();
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });

    }


    public void addPersonalCollection(String collectorId,String personalbId){
        // The fixed "7" goes to the model after the two ids; addNoProjectColelction passes the
        // same "7" through the other model.
        collectPersonalModel.addPersonalCollection(getContext(), collectorId, personalbId, "7", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    // Success sets the view's favourite state to true; both delete methods below
                    // set it to false.
                    getView().isCollection(true);
                }else {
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
     * Removes a favourite by its collect id through collectPersonalModel's delProjectCollect.
     */
    public void delPersonelCollection(String collectId){
        collectPersonalModel.delProjectCollect(getContext(), collectId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().isCollection(false);
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void addNoProjectColelction(String teamId){
        // Only the fixed "7" and teamId are filled in; the six remaining arguments are empty
        // strings.
        addCollectionModel.addCollection(getContext(), "7", teamId, "", "", "", "", "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if (data.getCode().equals("10000")){
                    getView().isCollection(true);
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void delNoProjectCollection(String collectId){
        // Counterpart of addNoProjectColelction: it deletes through
        // addCollectionModel.delCollection by collect id.
        addCollectionModel.delCollection(getContext(), collectId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if (data.getCode().equals("10000")){
                    getView().isCollection(false);
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
    public void getTeamEvaluation(String id){
        // The fixed "2" and "1" follow the id into the model. Both are passed as strings.
        evalutionModel.getTeamEvaluation(getContext(), id, "2", "1", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<PageDivideData<EvaluateItem>> data=new Gson().fromJson(result,new TypeToken<NetData<PageDivideData<EvaluateItem>>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    // Only the item list inside the decoded PageDivideData reaches the view; the
                    // rest of the page object is dropped.
                    getView().initEvalution(data.getData().getList());
                }else {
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
     * Fetches user info without arguments and passes on only the getIsRealNameAuth value, through
     * isAuth.
     */
    public void getUserInfo(){
        userInfoModel.getData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<UserInfo> data=new Gson().fromJson(result,new TypeToken<NetData<UserInfo>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    UserInfo info=data.getData();
                    getView().isAuth(info.getIsRealNameAuth());
                }else {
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
