/*
 * Fetches a service-fee value through ServiceFeeModel for the milestone quotation view. The reply
 * is decoded as NetData<Float>. A code of "10000" hands the Float to setServiceFee; other codes
 * show the server's message and request failures show the error text.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.ServiceFeeModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.view.IMilestoneQuotationView;

public class MilstoneQuotationPresenter extends BasePresenter<IMilestoneQuotationView> {

    ServiceFeeModel serviceFeeModel=new ServiceFeeModel();
    public void getServiceFee(){
        serviceFeeModel.getServiceFee(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Gson decodes the data field straight into a Float; no scaling or rounding
                // happens in this presenter.
                NetData<Float> data=new Gson().fromJson(result,new TypeToken<NetData<Float>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().setServiceFee(data.getData());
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
