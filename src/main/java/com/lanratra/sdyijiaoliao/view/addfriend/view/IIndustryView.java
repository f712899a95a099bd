/*
 * Callbacks through which IndustryPresenter delivers the first-level list as Industrybean items or
 * the full list as FirstIndustry items.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.view;

import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IIndustryView extends BaseView {
    public void getIndustryList(List<Industrybean> list);

    public void initIndustyList(List<FirstIndustry> list);
}
