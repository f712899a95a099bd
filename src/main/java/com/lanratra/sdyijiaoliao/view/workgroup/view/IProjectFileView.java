package com.lanratra.sdyijiaoliao.view.workgroup.view;

import com.lanratra.sdyijiaoliao.bean.ProjectFile;
import com.lanratra.sdyijiaoliao.community.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IProjectFileView extends BaseView {
    //一页聊天文件
    void initData(PageDivideData<ProjectFile> fileData);
}
