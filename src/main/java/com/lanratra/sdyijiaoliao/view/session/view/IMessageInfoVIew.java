/*
 * View side of the chat info page: the presenter reports the friend and blacklist state through
 * initView, and the newly created group and its members through startTeamMessage.
 */
package com.lanratra.sdyijiaoliao.view.session.view;

import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

/**
 * 聊天信息页：好友关系，以及由单聊发起群聊后进入群聊
 */
public interface IMessageInfoVIew extends BaseView {
    void initView(IsFriend isFriend);

    void startTeamMessage(UserGroup userGroup, List<String> members);
}
