package com.lanratra.sdyijiaoliao.view.workgroup.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.WorkGroupInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IGroupInfoView extends BaseView {
    //群头像上传完成
    void initIcon(List<File> files);

    //群资料
    void initPageData(WorkGroupInfo groupInfo);

    //群资料保存完成
    void createTimeSuccess();
}
