/*
 * Single callback the presenter invokes once a work-experience edit succeeds.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IEditWorkExperienceView extends BaseView {
    /**
     * 修改工作经验成功
     */
    void modifyWorkExperienceSucess();
}
