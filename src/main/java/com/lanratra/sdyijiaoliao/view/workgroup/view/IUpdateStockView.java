package com.lanratra.sdyijiaoliao.view.workgroup.view;

import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.WorkGroupStockInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IUpdateStockView extends BaseView {
    //成员股权信息
    void initData(WorkGroupStockInfo data);

    //实名认证及简历审核状态
    void isAuth(UserInfo userInfo);

    //修改或接受股权成功
    void updateSuccess();
}
