/*
 * Receives the login info that a successful WeChat registration returns through RegisterPresenter.
 */
package com.lanratra.sdyijiaoliao.view.login.view;

import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IRegisterView extends BaseView {
    void registerAndLogin(WXLoginInfo wxLoninInfo);
}
