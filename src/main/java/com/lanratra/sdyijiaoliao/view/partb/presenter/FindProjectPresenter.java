/*
 * Loads project listings and the industry list for the project-search screen. A parameter search
 * and a lookup by id both parse their reply into NetData<ProjectItemPageForB> and hand it to the
 * same showData, so the view cannot tell from the call which request produced a page. The industry
 * list is decoded straight into AllIndustryBean rather than a NetData wrapper and goes to
 * initIndustryList. Replies with code "10000" count as success; other codes and request failures
 * go to showError.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AllIndustryBean;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ProjectItemPageForB;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.addfriend.model.IndustryModel;
import com.lanratra.sdyijiaoliao.view.partb.model.FindProjectModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IFindProjectView;

public class FindProjectPresenter extends BasePresenter<IFindProjectView> {

    FindProjectModel projectModel=new FindProjectModel();
    IndustryModel industryModel=new IndustryModel();
    /**
     * All four filters are passed as strings unchanged. No paging argument is sent here, unlike
     * getProjectForId.
     */
    public void selectProjectByparams(String keyWords,String industry,String price,String sort){
        projectModel.selectProjectByparams(getContext(), keyWords, industry, price, sort, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<ProjectItemPageForB> data=new Gson().fromJson(result,new TypeToken<NetData<ProjectItemPageForB>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    ProjectItemPageForB bData=data.getData();
                    getView().showData(bData);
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

    public void getIndustylist(){
        industryModel.loadData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // AllIndustryBean carries its own code and message, so it is decoded directly
                // instead of through NetData.
                AllIndustryBean bean=new Gson().fromJson(result,new TypeToken<AllIndustryBean>(){}.getType());
                if ("10000".equals(bean.getCode())){
                    getView().initIndustryList(bean.getData());
                }else {
                    getView().showError(bean.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
    /**
     * Calls the model's getRecommandProject with id, show and page. The reply is handled exactly
     * like a search result and replaces whatever showData displayed before, as far as this
     * presenter is concerned.
     */
    public void getProjectForId(String id,String show,String page){
        projectModel.getRecommandProject(getContext(), id, show, page, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<ProjectItemPageForB> data=new Gson().fromJson(result,new TypeToken<NetData<ProjectItemPageForB>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    ProjectItemPageForB bData=data.getData();
                    getView().showData(bData);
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
