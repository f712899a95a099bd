/*
 * Callbacks a presenter uses to push an AI group's member list and a user's caption info to the
 * view, and to start a team message with a group and a list of member strings.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.AIGroupMember;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IAIGroupView extends BaseView{
    void initMembers(List<AIGroupMember> aiGroupMembers);

    void showCaptionInfo(UserInfo userInfo);

    void startTeamMessage(UserGroup aiGroup, List<String> member);
}
