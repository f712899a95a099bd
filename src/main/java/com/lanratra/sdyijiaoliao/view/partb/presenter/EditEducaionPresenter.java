/*
 * Submits an education record through EditEducationModel and reports the result to the view. The
 * single method forwards id, school, major, degree, both dates and the description. A reply code
 * of "10000" calls modifyEducationSuccess, other codes show the server's message, and a failed
 * request shows its error text.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.model.EditEducationModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditEducationView;

public class EditEducaionPresenter extends BasePresenter<IEditEducationView> {

    EditEducationModel editEducationModel=new EditEducationModel();
    public void addUserEducation(String id,String school,String major,String degree,String startTime,String endTime,String eduDes){
        editEducationModel.addUserEducation(getContext(), id, school, major, degree, startTime, endTime, eduDes, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The data payload is decoded as a plain Object and never read; only the code and
                // message matter.
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().modifyEducationSuccess();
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
