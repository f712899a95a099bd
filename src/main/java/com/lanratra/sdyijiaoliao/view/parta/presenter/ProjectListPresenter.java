/*
 * Loads one page of the project list for the attached IProjectListView: getProjects shows a
 * loading indicator, asks ProjectListModel for the page, and parses the reply with Gson into a
 * NetData<ProjectListData> envelope.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ProjectListData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.parta.model.ProjectListModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IProjectListView;

/**
 * 项目列表
 */
public class ProjectListPresenter extends BasePresenter<IProjectListView> {

    ProjectListModel projectListModel;

    public ProjectListPresenter() {
        projectListModel = new ProjectListModel();
    }

    /**
     * Both filters and the page number are strings passed through untouched; the indicator is
     * shown with empty text before the request starts.
     */
    public void getProjects(String projectStatus, String recommendAndNotice, String pageNo) {
        getView().showLoading("");
        projectListModel.getProjectList(getContext(), projectStatus, recommendAndNotice, pageNo, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Loading is hidden first in both callbacks, so the indicator clears whether the
                // reply succeeds, carries another code, or the request fails.
                getView().hideLoading();
                Gson gson = new Gson();
                NetData<ProjectListData> data = gson.fromJson(result, new TypeToken<NetData<ProjectListData>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().initData(data.getData());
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
