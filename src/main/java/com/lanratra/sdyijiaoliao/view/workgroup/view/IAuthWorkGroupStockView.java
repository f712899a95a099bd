package com.lanratra.sdyijiaoliao.view.workgroup.view;

import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IAuthWorkGroupStockView extends BaseView {
    //提交认证成功
    void divideStockSuccess();

    //实名认证及简历审核状态
    void isAuth(UserInfo userInfo);
}
