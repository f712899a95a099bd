/*
 * User profile callbacks: profile data for a regular user or an AI user, button setup from an
 * IsFriend result, and the outcomes of adding or deleting a friend.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.AIUserInfo;
import com.lanratra.sdyijiaoliao.bean.IsFriend;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IUserProfileview extends BaseView{
    void setData(UserProfile user);

    void initButtons(IsFriend isFriend);

    void addFriend(String account);

    void delFriend();

    void setAIData(AIUserInfo user);
}
