/*
 * Confirms a web login by passing a login key to ComfirmWebLoginModel and acting on the code in
 * the parsed reply.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import android.widget.Toast;

import com.google.gson.Gson;

import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.ComfirmWebLoginModel;
import com.lanratra.sdyijiaoliao.view.main.view.IComfirmWebLoginView;

public class ComfirmWebLoginPresenter extends BasePresenter<IComfirmWebLoginView> {
    /**
     * A fresh model is created with each presenter, and it holds the request call.
     */
    ComfirmWebLoginModel comfirmWebLoginModel = new ComfirmWebLoginModel();

    /**
     * The view hears back only when the reply's code is "10000". Other codes and request failures
     * are shown to the user as a short message.
     */
    public void comfirmWebLogin(String loginKey){
        comfirmWebLoginModel.comfrimLogin(getContext(), loginKey, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply is parsed as a raw NetData because only the code and message are read.
                NetData data = new Gson().fromJson(result, NetData.class);
                if ("10000".equals(data.getCode())) {
                    getView().comfirmLogin();
                } else {
                    Toast.makeText(getContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
