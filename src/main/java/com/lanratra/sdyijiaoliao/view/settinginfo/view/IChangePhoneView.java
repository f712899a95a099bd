/*
 * Phone-change screen contract: it takes the current user, then hears that a code was sent, that
 * it passed, and that the new number is bound.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.view;

import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IChangePhoneView extends BaseView {
    //当前用户信息
    void setUserData(UserInfo userInfo);

    //验证码已发送
    void getCheckCode();

    //验证码校验通过
    void checkSMSCode();

    //新手机号已绑定
    void updateMobileSuccess();
}
