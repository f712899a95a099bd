/*
 * Loads a team's paged member list and submits a group for audit, reporting both to IStockView.
 * getTeamMembersInfo shows a loading indicator before the request, and on a "10000" reply it hands
 * the page to the view and then hides the indicator, while the other paths only call showError.
 * submitGroupAuth reads only the code and moves the view on to the group chat when it is "10000".
 */
package com.lanratra.sdyijiaoliao.view.workgroup.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.WorkGroupMemberInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.workgroup.model.StockModel;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IStockView;

public class StockPresenter extends BasePresenter<IStockView> {
    private StockModel stockModel = new StockModel();

    public void getTeamMembersInfo(String teamId, String pageNum) {
        getView().showLoading("");
        stockModel.getMemberInfo(getContext(), teamId, pageNum, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Typed as PageDivideData<WorkGroupMemberInfo> from the bean package, so the cast
                // below yields member objects.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<PageDivideData<WorkGroupMemberInfo>>>
                        () {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    PageDivideData<WorkGroupMemberInfo> dataList = (PageDivideData<WorkGroupMemberInfo>) data.getData();
                    // initData runs before hideLoading, so the indicator stays visible while the
                    // view takes in the page.
                    getView().initData(dataList);
                    getView().hideLoading();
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

    public void submitGroupAuth(String groupId) {
        stockModel.submitGroupAth(getContext(), groupId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The payload is parsed as Object because only the code and message are read.
                NetData data = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().gotoGruopChat();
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
