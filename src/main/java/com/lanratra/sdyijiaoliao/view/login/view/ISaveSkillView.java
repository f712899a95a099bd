/*
 * The view that SaveSKillsPresenter notifies when the skill update succeeds.
 */
package com.lanratra.sdyijiaoliao.view.login.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ISaveSkillView extends BaseView {
    void modifySuccess();
}
