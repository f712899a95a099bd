/*
 * Fetches the task-bean task status and performs the daily sign-in, each through TaskBeanModel
 * with its own callback. Every response is parsed with Gson into NetData of the expected type.
 * Code "10000" passes the data to the view, while any other code or a request failure goes to
 * showError.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.SignInInfo;
import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.TaskBeanModel;
import com.lanratra.sdyijiaoliao.view.main.view.ITaskBeanVIew;

/**
 * 任务豆：任务完成情况和每日签到
 */
public class TaskBeanPresenter extends BasePresenter<ITaskBeanVIew> {

    private TaskBeanModel taskBeanModel = new TaskBeanModel();

    /**
     * The result arrives in setTaskInfo, and no loading dialog is shown for this request.
     */
    public void getTaskInfo() {
        taskBeanModel.getTaskInfo(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<TaskBeanInfo> netData = new Gson().fromJson(result, new TypeToken<NetData<TaskBeanInfo>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().setTaskInfo(netData.getData());
                } else {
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
     * On success the sign-in data goes to signIn. Calling this again sends another sign-in
     * request, because nothing here tracks whether today's sign-in is done.
     */
    public void SignIn() {
        taskBeanModel.signIn(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<SignInInfo> netData = new Gson().fromJson(result, new TypeToken<NetData<SignInInfo>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().signIn(netData.getData());
                } else {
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
