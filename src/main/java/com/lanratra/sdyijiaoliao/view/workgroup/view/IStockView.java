package com.lanratra.sdyijiaoliao.view.workgroup.view;

import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.WorkGroupMemberInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IStockView extends BaseView {
    //一页群成员
    void initData(PageDivideData<WorkGroupMemberInfo> datas);

    //已提交审核，去群聊
    void gotoGruopChat();
}
