/*
 * View callbacks that receive task information as a TaskBeanInfo and a sign-in outcome as a
 * SignInInfo.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.SignInInfo;
import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ITaskBeanVIew extends BaseView{
    void setTaskInfo(TaskBeanInfo task);

    void signIn(SignInInfo apply);
}
