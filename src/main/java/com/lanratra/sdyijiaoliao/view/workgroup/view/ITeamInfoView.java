package com.lanratra.sdyijiaoliao.view.workgroup.view;

import com.lanratra.sdyijiaoliao.bean.GroupInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ITeamInfoView extends BaseView {
    //群详情
    void getTeamInfoSuccess(GroupInfo groupInfo);
}
