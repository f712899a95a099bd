/*
 * Fetches one Baobiao record for a user type through BaobiaoModel and hands it to the
 * IBaobiaoView. On a response whose code is "10000", the parsed data goes to initData; otherwise
 * the server message or the transport error goes to showError.
 */
package com.lanratra.sdyijiaoliao.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.Baobiao;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.BaobiaoModel;
import com.lanratra.sdyijiaoliao.mvp.view.IBaobiaoView;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;

public class BaobiaoPresenter extends BasePresenter<IBaobiaoView> {

    BaobiaoModel baobiaoModel = new BaobiaoModel();

    public void getData(String userType) {

        baobiaoModel.getData(getContext(), userType, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                Gson gson = new Gson();
                NetData<Baobiao> netData = gson.fromJson(result, new TypeToken<NetData<Baobiao>>() {
                }.getType());
                // The constant is compared first, so a null code falls to the error branch instead
                // of throwing.
                if ("10000".equals(netData.getCode())) {

                    Baobiao data = netData.getData();
                    getView().initData(data);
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
