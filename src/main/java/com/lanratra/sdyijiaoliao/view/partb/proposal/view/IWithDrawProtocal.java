/*
 * View contract that adds one callback, withdraw(), run after a successful proposal withdrawal.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IWithDrawProtocal extends BaseView {
    void withdraw();
}
