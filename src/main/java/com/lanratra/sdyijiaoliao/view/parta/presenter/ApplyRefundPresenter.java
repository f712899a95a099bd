/*
 * Drives the refund screen. Each public method shows a loading indicator, calls ApplyRefundModel,
 * and then parses the JSON reply with Gson into a NetData wrapper typed for that call. Only the
 * code "10000" counts as success, and the data then goes to the matching IApplyRefundView method.
 * Any other code, or a transport failure, hides the loading indicator and shows the message.
 * Beyond its model, the presenter keeps no state.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.parta.model.ApplyRefundModel;
import com.lanratra.sdyijiaoliao.view.parta.model.MileStoneListModel;
import com.lanratra.sdyijiaoliao.view.parta.model.RefundModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IApplyRefundView;

import java.util.List;

public class ApplyRefundPresenter extends BasePresenter<IApplyRefundView> {
    /**
     * One model instance serves all three requests. It has no fields, so the requests share
     * nothing through it.
     */
    ApplyRefundModel applyRefundModel = new ApplyRefundModel();

    public void submitRefund(String contractId, String contractMilestoneId, String reason) {
        getView().showLoading("");
        applyRefundModel.submitRefund(getContext(), contractId, contractMilestoneId, reason, new ReqCallBack<String>() {
            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // Parsed as NetData<Object>, so Gson's default mapping builds whatever the data
                // node holds, such as a map, list, string, number or null, and passes it to the
                // view untyped.
                NetData<Object> netData = gson.fromJson(result,
                        new TypeToken<NetData<Object>>() {
                        }.getType());
                // The success test needs a non-null code in the reply, because equals is called on
                // it.
                if (netData.getCode().equals("10000")) {
                    // Only the two error branches call hideLoading. This success branch hands the
                    // data to the view without calling it.
                    getView().submitRefundSuccess(netData.getData());
                } else {
                    getView().hideLoading();
                    getView().showError(netData.getMsg());
                }
            }
        });
    }

    public void getMilestone(String contractId) {
        getView().showLoading("");
        applyRefundModel.getMilestone(getContext(), contractId, new ReqCallBack<String>() {
            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic List<MileStoneListModel> type, so Gson
                // builds MileStoneListModel objects rather than plain maps.
                NetData<List<MileStoneListModel>> response = gson.fromJson(result,
                        new TypeToken<NetData<List<MileStoneListModel>>>() {
                        }.getType());
                if (response.getCode().equals("10000")) {
                    getView().getMileStoneSuccess(response.getData());
                } else {
                    getView().hideLoading();
                    getView().showError(response.getMsg());
                }
            }
        });
    }

    /**
     * refundId is passed to getRefundDetail, which sends it under the key refundId.
     */
    public void getRefundData(String refundId) {
        getView().showLoading("");
        applyRefundModel.getRefundDetail(getContext(), refundId, new ReqCallBack<String>() {
            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // Parsed into RefundModel, and that class's fields decide which JSON keys are
                // read.
                NetData<RefundModel> netData = gson.fromJson(result,
                        new TypeToken<NetData<RefundModel>>() {
                        }.getType());
                if (netData.getCode().equals("10000")) {
                    getView().getRefundDetail(netData.getData());
                } else {
                    getView().hideLoading();
                    getView().showError(netData.getMsg());
                }
            }
        });
    }
}
