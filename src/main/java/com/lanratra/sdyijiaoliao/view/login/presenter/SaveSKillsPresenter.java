/*
 * Saves the user's skills the same way the industry presenter saves industries. updateUserSkills
 * hands ids and names to SaveSkillModel and parses the reply as NetData<Object>. It calls
 * modifySuccess for code "10000" and otherwise shows the server message or the request error.
 */
package com.lanratra.sdyijiaoliao.view.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.login.model.SaveSkillModel;
import com.lanratra.sdyijiaoliao.view.login.view.ISaveSkillView;

public class SaveSKillsPresenter  extends BasePresenter<ISaveSkillView>{

    private SaveSkillModel saveSkillModel = new SaveSkillModel();

    public void updateUserSkills(String skillIds,String skillNames){
        saveSkillModel.updateUserSkills(getContext(), skillIds, skillNames, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only code and msg are read, so the data field's type can stay Object.
                NetData<Object> objectNetData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(objectNetData.getCode())){
                    getView().modifySuccess();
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
