package com.lanratra.sdyijiaoliao.view.main.presenter;

import android.widget.Toast;

import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.ComfirmWebLoginModel;
import com.lanratra.sdyijiaoliao.view.main.view.IComfirmWebLoginView;

public class ComfirmWebLoginPresenter extends BasePresenter<IComfirmWebLoginView> {
    ComfirmWebLoginModel comfirmWebLoginModel = new ComfirmWebLoginModel();

    /**
     * The view hears back only on success, and the body is not checked for a code. Request
     * failures are shown to the user as a short message.
     */
    public void comfirmWebLogin(String loginKey){
        comfirmWebLoginModel.comfrimLogin(getContext(), loginKey, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getView().comfirmLogin();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
