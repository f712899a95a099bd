/*
 * Drives the person-search screen. It turns refresh and load-more requests into page numbers, asks
 * FindPersonModel for that page, parses the JSON reply with Gson and pushes the records and list
 * state to the IFindPersonView. A code of "10000" counts as success. Any other code, or a
 * transport failure, shows a toast and the empty state, and a failed load-more steps the page back
 * so the next attempt asks for the same page. It also fetches the first-level industries through
 * IndustryModel for the view's filter list.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AllIndustryBean;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.addfriend.model.FindPersonModel;
import com.lanratra.sdyijiaoliao.view.addfriend.model.IndustryModel;
import com.lanratra.sdyijiaoliao.view.addfriend.view.IFindPersonView;

import java.util.List;

/**
 * Pages through person search results. pagenum is the page last requested, stepped back when a
 * load-more request fails. pageCount is the total
 * from the last successful response, or 0 before any.
 */
public class FindPersonPersenter extends BasePresenter<IFindPersonView> {
    /**
     * Values for loadtype: PULLFRESH restarts at page 1, and LOADMORE asks for the page after
     * pagenum.
     */
    public static final int PULLFRESH=0;
    public static final int LOADMORE=1;
    private int pagenum;
    private int pageCount=0;
    private FindPersonModel personModel=new FindPersonModel();
    private IndustryModel industryModel=new IndustryModel();
    public void loadData(final int loadtype,String key,String userType,String charge_from,String charge_to){
        if (loadtype==PULLFRESH){
            pagenum=1;
            getView().setStartData();
        }else if (loadtype==LOADMORE){
            // Stops before any request once the last known page is reached. For example, pageCount
            // 3 and pagenum 3 ends the list without a call. While pageCount is still 0 no total is
            // known, so the request goes ahead.
            if (pageCount!=0&&pageCount==pagenum){
                getView().setEndData();
                return;
            }
            pagenum=pagenum+1;
        }
        String pagenu=String.valueOf(pagenum);
        personModel.loadData(getContext(), pagenu, key,userType,charge_from,charge_to, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<PageDivideData<PesonnelBean>> netData=new Gson().fromJson(result,new TypeToken<NetData<PageDivideData<PesonnelBean>>>(){}.getType());
              if ("10000".equals(netData.getCode())){
                  PageDivideData<PesonnelBean> data=netData.getData();
                  pageCount=data.getPageCount();
                  // True only for a refresh, which tells the view these records start a new list
                  // instead of following earlier pages.
                  boolean notLoadMore=loadtype==PULLFRESH?true:false;
                  getView().getPersonList(notLoadMore,data.getRecordList());
                  // The end is judged by the page number the server echoes back, not by pagenum.
                  if (data.getPageNum()==pageCount){
                      getView().setEndData();
                  }
              }else {
                  // Only load-more moved pagenum forward, so only it is undone. For example, a
                  // failed request for page 4 leaves pagenum at 3.
                  if (loadtype==LOADMORE){
                      pagenum=pagenum-1;
                  }
                  getView().setEmptyData();
                  Utils.showToast(getContext(),netData.getMsg());
              }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (loadtype==LOADMORE){
                    pagenum=pagenum-1;
                }
                Utils.showToast(getContext(),errorMsg);
                getView().setEmptyData();
            }
        });
    }

    /**
     * On code "10000" the FirstIndustry list goes to initIndustryList; otherwise the server
     * message or transport error goes to showError.
     */
    public void getIndustry(){
        industryModel.loadData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                AllIndustryBean bean=new Gson().fromJson(result,new TypeToken<AllIndustryBean>(){}.getType());
                if ("10000".equals(bean.getCode())){
                    List<FirstIndustry> industrybeanList=bean.getData();
                    getView().initIndustryList(industrybeanList);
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
}
