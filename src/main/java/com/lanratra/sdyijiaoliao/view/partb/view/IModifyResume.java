package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.ResumeData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

/**
 * refreshExperienceList takes a boxed Integer flag that may be null. Unboxing it without a check
 * throws NullPointerException.
 */
public interface IModifyResume extends BaseView {
    /**
     * 初始化数据
     *
     * @param data
     */
    void initData(ResumeData data);

    /**
     * 上传头像成功
     *
     * @param list
     */
    void uploadFileSuccess(List<File> list);

    /**
     * 上传成功之后的 返回值
     * @param data
     */
    void setUserInfo(UserInfo data);

    /**
     * 新增or删除 项目经历
     * @param i
     * @param flag
     */
    void refreshExperienceList(int i, Integer flag);

    void addVideoSuccess();
}
