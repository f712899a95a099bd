/*
 * Runs two shake lookups through ShakeModel, one for a person and one for a project, and both
 * follow the same pattern. The reply is parsed with Gson into a typed NetData, the data goes to
 * the view on code "10000", and any other code or request failure goes to showError.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.ProjectInfoYaoYao;
import com.lanratra.sdyijiaoliao.bean.UserYaoYao;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.ShakeModel;
import com.lanratra.sdyijiaoliao.view.main.view.IShakeView;

import java.lang.reflect.Type;

public class ShakePresenter extends BasePresenter<IShakeView> {
    /**
     * A single model instance serves both lookups.
     */
    ShakeModel shakeModel = new ShakeModel();

    /**
     * 摇人
     */
    public void findPerson(){
        shakeModel.findPerson(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // NetData here is the community.bean class, not the bean one the other presenters
                // import, so its fields must match these replies.
                Type type = new TypeToken<NetData<UserYaoYao>>(){}.getType();
                NetData<UserYaoYao> netData = new Gson().fromJson(result,type);
                if ("10000".equals(netData.getCode())){
                    UserYaoYao userYaoYao = netData.getData();
                    // The parsed UserYaoYao is handed to the view without any check here.
                    getView().showPersonInfo(userYaoYao);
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
     * 摇项目
     */
    public void findProject(){
        shakeModel.findProject(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Parsed the same way as findPerson, but the payload type is ProjectInfoYaoYao.
                Type type = new TypeToken<NetData<ProjectInfoYaoYao>>(){}.getType();
                NetData<ProjectInfoYaoYao> netData = new Gson().fromJson(result,type);
                if ("10000".equals(netData.getCode())){
                    ProjectInfoYaoYao projectInfoYaoYao = netData.getData();
                    getView().shwoProjectInfo(projectInfoYaoYao);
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
}
