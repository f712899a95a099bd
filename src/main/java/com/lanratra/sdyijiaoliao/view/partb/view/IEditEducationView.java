/*
 * Single callback the presenter invokes when an education edit succeeds.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IEditEducationView extends BaseView {
    /**
     * 修改教育经历成功
     */
    void modifyEducationSuccess();
}
