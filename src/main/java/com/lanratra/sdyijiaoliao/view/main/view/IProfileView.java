/*
 * View contract that receives a loaded UserInfo through setUserData.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IProfileView extends BaseView{
    void setUserData(UserInfo userinfo);
}
