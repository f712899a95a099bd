/*
 * Single callback through which a project list screen receives its loaded ProjectListData.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.bean.ProjectListData;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IProjectListView extends BaseView {

    /**
     * 初始化数据
     * @param projectListData
     */
    void initData(ProjectListData projectListData);
}
