/*
 * Callbacks for the project search screen: one receives a page of projects, the other a list of
 * first-level industries.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.ProjectItemPageForB;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IFindProjectView extends BaseView {
    void showData(ProjectItemPageForB data);

    void initIndustryList(List<FirstIndustry> list);
}
