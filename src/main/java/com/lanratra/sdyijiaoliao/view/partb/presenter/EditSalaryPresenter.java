/*
 * Serves the salary-editing screen. It saves the amount, pay type and time unit, and it looks up
 * the service-charge percentage for a channel. Each request goes through its own model and its
 * reply is decoded with Gson. A code of "10000" counts as success and passes either nothing or the
 * decoded ServiceFee to the view. Other codes and transport failures end in showError.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ServiceFee;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.model.EditSalaryModel;
import com.lanratra.sdyijiaoliao.view.partb.model.GetServicePecentModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditSalaryView;

public class EditSalaryPresenter extends BasePresenter<IEditSalaryView> {

    EditSalaryModel editSalaryModel=new EditSalaryModel();

    GetServicePecentModel getServicePecentModel=new GetServicePecentModel();
    /**
     * Shares its name with EditProfilePresenter's method but sends only the three pay fields, and
     * it sends them through EditSalaryModel.
     */
    public void addAndUpdateResume(String amount,String payType,String sectionTimeUnit){
        editSalaryModel.addAndUpdateResume(getContext(), amount, payType, sectionTimeUnit, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().modifySuccess();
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

    /**
     * channelId is forwarded as given. The decoded ServiceFee goes straight to setServicePercent;
     * this presenter does no arithmetic with it.
     */
    public void findServiceChargePercent(String channelId){
        getServicePecentModel.findServiceChargePercent(getContext(), channelId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<ServiceFee> data=new Gson().fromJson(result,new TypeToken<NetData<ServiceFee>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().setServicePercent(data.getData());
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
