/*
 * The view that SaveIndustryPresenter notifies when the industry save succeeds.
 */
package com.lanratra.sdyijiaoliao.view.login.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ISaveIndustryView extends BaseView {
    void modifySeccuss();
}
