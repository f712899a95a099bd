/*
 * Panel action for one-to-one chats that, when tapped, opens the info page for the session's
 * account, using the icon and label given to the base constructor.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.session.activity.MessageInfoActivity;

/**
 * 单聊：打开对方的聊天信息页
 */
public class ContactInfoAction extends BaseAction {
    public ContactInfoAction() {
        super(R.mipmap.newfriend, R.string.message_info);
    }

    @Override
    public void onClick() {
        MessageInfoActivity.start(getActivity(), getAccount());
    }
}
