/*
 * Adds a chat input-panel action whose click opens FindProjectActivity directly, with no network
 * check or dialog.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;

public class MakeProfileAction extends BaseAction {
    public MakeProfileAction() {
        super(R.mipmap.makeprofile, R.string.make_profit);
    }

    @Override
    public void onClick() {
        FindProjectActivity.start(getActivity());//挖项目列表
    }
}
