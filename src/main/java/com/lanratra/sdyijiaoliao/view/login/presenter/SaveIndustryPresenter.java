/*
 * Saves the user's industry selection. saveOrUpdateUserIndustry passes ids and names to
 * SaveIndustryModel and parses the reply as NetData<Object>. Code "10000" calls modifySeccuss on
 * the view; other codes and failed requests go to showError.
 */
package com.lanratra.sdyijiaoliao.view.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.login.model.SaveIndustryModel;
import com.lanratra.sdyijiaoliao.view.login.view.ISaveIndustryView;

public class SaveIndustryPresenter extends BasePresenter<ISaveIndustryView> {

    /**
     * The field is protected rather than private, so a subclass can replace the model.
     */
    protected SaveIndustryModel saveIndustryModel = new SaveIndustryModel();

    public void saveOrUpdateUserIndustry(String industryIds , String industryNames){
        saveIndustryModel.saveOrUpdateUserIndustry(getContext(), industryIds, industryNames, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Object is enough as the data type, because only the code and message are read.
                NetData<Object> objectNetData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(objectNetData.getCode())){
                    getView().modifySeccuss();
                } else {
                    getView().showError(objectNetData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });

    }
}
