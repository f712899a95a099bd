/*
 * Loads the data for a project detail screen through two independent requests: the project's
 * details by id, and the task info from TaskBeanModel. Each reply is parsed with Gson into a
 * NetData wrapper. Code "10000" passes the payload to the view through setData or setTaskInfo; any
 * other code, or a transport failure, shows an error. The two methods share no state beyond the
 * models created with the presenter, so they can be called in either order.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.bean.partyb.ProjectDetailForPartyB;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.TaskBeanModel;
import com.lanratra.sdyijiaoliao.view.partb.model.PartyBProjectDetailModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IPartyBProjectView;

public class PartyBProjectDetailPresenter extends BasePresenter<IPartyBProjectView> {


    PartyBProjectDetailModel projectDetailModel = new PartyBProjectDetailModel();
    TaskBeanModel taskBeanModel = new TaskBeanModel();

    /**
     * The presenter keeps no copy of projectId, so each call fetches fresh details, and a later
     * reply replaces what an earlier one set in the view.
     */
    public void findProjectDetail(String projectId){
        projectDetailModel.findProjectDetail(getContext(), projectId,new ReqCallBack<String>(){
            @Override
            public void onReqSuccess(String result) {
                NetData<ProjectDetailForPartyB> data = new Gson().fromJson(result,new TypeToken<NetData<ProjectDetailForPartyB>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().setData(data.getData());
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

    public void getTaskBean(){
        taskBeanModel.getTaskInfo(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<TaskBeanInfo> data = new Gson().fromJson(result,new TypeToken<NetData<TaskBeanInfo>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().setTaskInfo(data.getData());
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
