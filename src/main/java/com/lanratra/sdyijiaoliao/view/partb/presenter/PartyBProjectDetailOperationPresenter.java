/*
 * Handles actions on a project detail screen: checking the user's resume audit status, and adding
 * the project to or removing it from collections. The user id given to the constructor is bound
 * into the UserProfileModel once, so every isResumeAuth call queries that same user. Each reply is
 * parsed with Gson into NetData. Only code "10000" passes data to the view; other codes and
 * transport failures show a message.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.CollectionData;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.mvp.modle.AddCollectionModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.model.UserProfileModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IPartyBProjectDetailOperationView;

public class PartyBProjectDetailOperationPresenter extends BasePresenter<IPartyBProjectDetailOperationView>{

    UserProfileModel userProfileModel;
    AddCollectionModel operationModel;

    public PartyBProjectDetailOperationPresenter(final String userId) {
        this.userProfileModel = new UserProfileModel(userId);
        this.operationModel = new AddCollectionModel();
    }

    public void isResumeAuth(){
        userProfileModel.loadData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // An empty reply body is dropped without any view call, so in that case the view
                // gets neither isAuth nor an error.
                if (TextUtils.isEmpty(result)){
                    return;
                }
                NetData<UserProfile> data = new Gson().fromJson(result,new TypeToken<NetData<UserProfile>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().isAuth(data.getData().getResumeAuditStatus());
                }else {
                    // A rejected code is shown as a toast, while a transport failure below goes
                    // through the view's showError.
                    Utils.showToast(getContext(),data.getMsg());
                }
            }


            @Override

            public void onReqFailed(String errorString) {
                getView().showError(errorString);
            }
        });
    }

    public void addProjectCollect(String pojectId){
        // The fixed "1" and the trailing nulls fill addCollection's other parameters; only the
        // project id changes between calls.
        this.operationModel.addCollection(getContext(), "1", pojectId, null, null, null, null, null, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<CollectionData> data = new Gson().fromJson(result,new TypeToken<NetData<CollectionData>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().isCollection(true,data.getData());
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                getView().showError(errorString);
            }
        });
    }

    public void delProjectCollect(String collectionId){
        this.operationModel.delCollection(getContext(), collectionId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<CollectionData> data = new Gson().fromJson(result,new TypeToken<NetData<CollectionData>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    // The view receives false plus whatever CollectionData the delete reply
                    // carries, matching the true sent after a successful add.
                    getView().isCollection(false,data.getData());
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                getView().showError(errorString);
            }
        });
    }

}
