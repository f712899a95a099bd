/*
 * Sends an edited work-experience record through EditWorkExperienceModel and tells the view
 * whether the server accepted it. A reply code of "10000" calls modifyWorkExperienceSucess, any
 * other code shows the server's message, and a failed request shows its error text.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.model.EditWorkExperienceModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditWorkExperienceView;

public class AddWorkExperiencePresenter extends BasePresenter<IEditWorkExperienceView> {

    EditWorkExperienceModel editWorkExperienceModel=new EditWorkExperienceModel();
    /**
     * id is forwarded with the other six fields unchanged. The reply is decoded only as
     * NetData<Object>, so only its code and message are read.
     */
    public void editWorkExperiece(String id, String comanyName, String position,
                                  String startTime, String endTime, String workDes, String industry){
        editWorkExperienceModel.editWorkExperiece(getContext(), id, comanyName, position, startTime, endTime, workDes, industry, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().modifyWorkExperienceSucess();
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
