/*
 * Loads the industry list for the attached view. It shows loading and calls IndustryModel, then
 * parses the JSON reply with Gson into AllIndustryBean. When the reply code is "10000" it passes
 * the data to initData; otherwise it shows the reply's message.
 */
package com.lanratra.sdyijiaoliao.view.common.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AllIndustryBean;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.common.model.IndustryModel;
import com.lanratra.sdyijiaoliao.view.common.view.IIndustrySelectedView;

import java.util.List;

public class SelectedIndustryPresenter extends BasePresenter<IIndustrySelectedView> {

    IndustryModel industryModel = new IndustryModel();

    public void getIndsutries() {
        // getView() must return an attached view before this runs, because every callback below
        // calls into it.
        getView().showLoading("");
        industryModel.getIndustries(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                AllIndustryBean industryBean = new Gson().fromJson(result,
                        new TypeToken<AllIndustryBean>() {
                        }.getType());
                if ("10000".equals(industryBean.getCode())) {
                    List<FirstIndustry> datas = industryBean.getData();
                    getView().initData(datas);
                } else {
                    getView().showError(industryBean.getMsg());
                }
                // Runs after either branch; on a request failure, hideLoading instead runs before
                // the error is shown.
                getView().hideLoading();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }
}
