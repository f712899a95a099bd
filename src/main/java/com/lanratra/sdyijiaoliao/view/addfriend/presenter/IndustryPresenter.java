/*
 * Loads industry data for an IIndustryView through IndustryModel, parsing each JSON reply with
 * Gson and treating code "10000" as success. loadData asks for the first-level list, decodes it as
 * a NetData of Industrybean items and passes it to getIndustryList. getAllIndustry asks for the
 * full list, decodes it as an AllIndustryBean and passes its FirstIndustry items to
 * initIndustyList. Their error handling differs: loadData only shows a toast, while getAllIndustry
 * reports through the view's showError.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AllIndustryBean;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.addfriend.model.IndustryModel;
import com.lanratra.sdyijiaoliao.view.addfriend.view.IIndustryView;

import java.util.List;

public class IndustryPresenter extends BasePresenter<IIndustryView>{
    private IndustryModel model=new IndustryModel();
    public void loadData(){
        model.loadData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The same first-level endpoint is read here as a list of Industrybean, while
                // FindPersonPersenter reads it as an AllIndustryBean.
                NetData<List<Industrybean>> data=new Gson().fromJson(result,new TypeToken<NetData<List<Industrybean>>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    List<Industrybean> list=data.getData();
                    getView().getIndustryList(list);
                }else {
                    Utils.showToast(getContext(),data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(),errorMsg);
            }
        });
    }

    public void getAllIndustry(){
        model.loadAllIndustry(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                AllIndustryBean data=new Gson().fromJson(result,new TypeToken<AllIndustryBean>(){}.getType());
                if ("10000".equals(data.getCode())){
                    List<FirstIndustry> list=data.getData();
                    getView().initIndustyList(list);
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
