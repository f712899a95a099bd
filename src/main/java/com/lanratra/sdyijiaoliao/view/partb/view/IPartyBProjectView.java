/*
 * Callbacks that deliver a project's detail and its task's basic info to the screen as two
 * separate objects.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.bean.partyb.ProjectDetailForPartyB;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IPartyBProjectView extends BaseView {
    /**
     * 加载数据
     * @param data
     */
    void setData(ProjectDetailForPartyB data);

    /**
     * 任务基本详细
     * @param data
     */
    void setTaskInfo(TaskBeanInfo data);
}
