/*
 * Single no-argument callback signalling that an invitation succeeded.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IValidProjectListView extends BaseView {
    void invitedSucess();
}
