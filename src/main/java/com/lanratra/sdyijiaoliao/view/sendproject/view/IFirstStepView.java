/*
 * Callback the presenter uses to hand the created project back to the screen.
 */
package com.lanratra.sdyijiaoliao.view.sendproject.view;

import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IFirstStepView extends BaseView {
    void createProjectSuccessful(ProjectBean project);
}
