/*
 * Reads the user's real-name verification info and submits a name with an id number through
 * RealNameAutheModel. getAuthInfo ignores codes other than "10000" and reports only request
 * failures. postAuth reports both other codes and failures through showError.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.IDentifyInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.RealNameAutheModel;
import com.lanratra.sdyijiaoliao.view.main.view.IRealNameAuthView;

import java.lang.reflect.Type;

public class RealNameAuthPresenter extends BasePresenter<IRealNameAuthView> {

    /**
     * A single model instance serves both the read and the submit.
     */
    RealNameAutheModel realNameAutheModel = new RealNameAutheModel();
    /***
     * 获取认证信息
     */
    public void getAuthInfo(){
        realNameAutheModel.getAuthInfo(this.getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply is parsed into a typed NetData so that getData returns an
                // IDentifyInfo.
                Type type = new TypeToken<NetData<IDentifyInfo>>(){}.getType();
                NetData<IDentifyInfo> netData = new Gson().fromJson(result,type);
                // Other codes give no view callback and no error message.
                if ("10000".equals(netData.getCode())){
                    IDentifyInfo iDentifyInfo = netData.getData();
                    getView().setAuthInfo(iDentifyInfo);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * Both values are forwarded unchanged, and any checking of their format is left to the model
     * or the server.
     */
    public void postAuth(String realName,String idNumber){
        realNameAutheModel.postAuthRequst(this.getContext(), realName, idNumber, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The data is typed as Object because only the code and message are read.
                Type type = new TypeToken<NetData<Object>>(){}.getType();
                NetData netData = new Gson().fromJson(result,type);
                if ("10000".equals(netData.getCode())){
                    // The view is told only that the submission succeeded, and no reply data is
                    // passed on.
                    getView().authResult();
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
