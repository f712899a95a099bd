/*
 * View callback that receives a successfully sent project as a ProjectBean.
 */
package com.lanratra.sdyijiaoliao.view.sendproject;

import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ISendProjectView extends BaseView {
    void sendSuccess(ProjectBean bean);
}
