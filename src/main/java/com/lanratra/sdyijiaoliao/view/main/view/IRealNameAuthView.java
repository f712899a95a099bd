/*
 * Callbacks that hand IDentifyInfo to the view and signal an authentication result without passing
 * data.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.IDentifyInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IRealNameAuthView extends BaseView{
    void setAuthInfo(IDentifyInfo iDentifyInfo);

    void authResult();
}
