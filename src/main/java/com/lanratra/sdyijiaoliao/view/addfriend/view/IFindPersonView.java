/*
 * Callbacks the person-search presenter uses to hand records, list states and industry options to
 * the screen.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.view;

import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IFindPersonView extends BaseView {
    /**
     * isRefresh is true when the records come from a PULLFRESH load and false for a LOADMORE page.
     */
    public void getPersonList(boolean isRefresh, List<PesonnelBean> list);

    public void setEmptyData();

    public void setStartData();

    public void setEndData();

    public void initIndustryList(List<FirstIndustry> list);
}
