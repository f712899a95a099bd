/*
 * Presenter for releasing a project. It calls SendProjectModel and parses the reply into
 * ProNetData. Code "10000" passes the returned ProjectBean to the view's sendSuccess. Any other
 * code, or a failed request, sends the message to showError.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.ProNetData;
import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.sendproject.ISendProjectView;

public class SendProjectPresenter extends BasePresenter<ISendProjectView> {

    private SendProjectModel sendProjectModel = new SendProjectModel();
    public void sendProjectFifthStep(String projectId){
        sendProjectModel.sendProjectFifthStep(getContext(), projectId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                ProNetData data = new Gson().fromJson(result, new TypeToken<ProNetData>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                   ProjectBean projectBean = data.getData();
                   // The view is fetched inside the callback, so it must still be attached when
                   // the reply arrives.
                   getView().sendSuccess(projectBean);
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
