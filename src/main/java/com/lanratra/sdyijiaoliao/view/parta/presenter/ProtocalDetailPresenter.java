/*
 * Handles a protocol (contract) detail screen: getProtocalDetail loads the detail through
 * ProtocalDetailModel, and withDrawContract withdraws it through WithDrawProtcalModel. Both show a
 * loading indicator that is hidden at the start of either callback, parse the reply with Gson, and
 * treat code "10000" as success and anything else as a message for showError.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProtocolDetialRespond;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.WithDrawProtcalModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.parta.model.ProtocalDetailModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IProtocalDetailView;

/**
 * 协议详情
 */
public class ProtocalDetailPresenter extends BasePresenter<IProtocalDetailView> {

    WithDrawProtcalModel withDrawProtcalModel;

    ProtocalDetailModel protocalDetailModel;

    public ProtocalDetailPresenter() {
        withDrawProtcalModel = new WithDrawProtcalModel();
        protocalDetailModel = new ProtocalDetailModel();
    }

    /**
     * Sends agreementId, remark and referenceImg as given; success calls withDraw with no data,
     * since the Object payload is not read.
     */
    public void withDrawContract(String agreementId, String remark, String referenceImg) {
        // Unlike the detail load, which shows empty text, the indicator here shows the withdrawing
        // string resource.
        getView().showLoading(getContext().getString(R.string.withdrawing));
        withDrawProtcalModel.withDrawContract(getContext(), agreementId, remark, referenceImg, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                Gson gson = new Gson();
                // The withdraw reply is parsed into the community NetData imported above, while
                // the detail reply below is parsed into com.lanratra.sdyijiaoliao.bean.NetData,
                // written out in full because both share a simple name.
                NetData<Object> data = gson.fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().withDraw();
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

    /**
     * contractId is passed as is, and the parsed ProtocolDetialRespond goes straight to
     * initDetail.
     */
    public void getProtocalDetail(String contractId) {
        getView().showLoading("");
        protocalDetailModel.findProtocolDetail(getContext(), contractId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().hideLoading();
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<ProtocolDetialRespond> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<ProtocolDetialRespond>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    ProtocolDetialRespond protocolDetialRespond = data.getData();
                    getView().initDetail(protocolDetialRespond);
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
