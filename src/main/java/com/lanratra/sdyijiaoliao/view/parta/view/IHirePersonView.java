/*
 * Callbacks for a hire screen. setUserInfo is overloaded, and the argument's static type picks
 * whether a UserProfile or a HireUserInfo resume is delivered.
 */
package com.lanratra.sdyijiaoliao.view.parta.view;

import com.lanratra.sdyijiaoliao.bean.HireUserInfo;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IHirePersonView extends BaseView {
    /**
     * 设置用户信息
     *
     * @param userProfile
     */
    void setUserInfo(UserProfile userProfile);

    /**
     * 设置简历详情
     *
     * @param userInfo
     */
    void setUserInfo(HireUserInfo userInfo);

}
