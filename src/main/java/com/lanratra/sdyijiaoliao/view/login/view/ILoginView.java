/*
 * Callbacks that LogInPresenter uses: the mobile-existence flag from the check and the WeChat
 * login result.
 */
package com.lanratra.sdyijiaoliao.view.login.view;

import com.lanratra.sdyijiaoliao.bean.WXLoginInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ILoginView extends BaseView {
    void isMobileExist(Integer isExist);
    void logIn(WXLoginInfo wxLoninInfo);
}
