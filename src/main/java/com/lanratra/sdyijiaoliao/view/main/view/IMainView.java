/*
 * Main-screen callbacks: one shows a floating layout for an ActivityBean, and one starts a team
 * message with a group and a list of member strings.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.ActivityBean;
import com.lanratra.sdyijiaoliao.bean.UserGroup;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IMainView extends BaseView{
    void showFloatLayou(ActivityBean noReadActivity);

    void startTeamMessage(UserGroup userGroup, List<String> member);
}
