/*
 * Loads one page of IM files through ProjectFileModel and passes the parsed page to
 * IProjectFileView, or shows error text when the code differs from "10000" or the request fails.
 * NetData and PageDivideData come from the community.bean package here, not from bean as in the
 * other presenters.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.ProjectFile;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.community.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.workgroup.model.ProjectFileModel;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IProjectFileView;

public class ProjectFilePresenter extends BasePresenter<IProjectFileView> {
    ProjectFileModel projectFileModel = new ProjectFileModel();

    public void getImFiles(String fromId, String toId, String ope, String pageNum) {
        projectFileModel.findImFile(getContext(), fromId, toId, ope, pageNum, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The nested TypeToken makes Gson build ProjectFile elements inside the page
                // instead of generic maps, which the cast below depends on.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<PageDivideData<ProjectFile>>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().initData((PageDivideData<ProjectFile>) data.getData());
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
