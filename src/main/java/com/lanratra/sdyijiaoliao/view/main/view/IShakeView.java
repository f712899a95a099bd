/*
 * Two view callbacks, each passing one result object: a UserYaoYao goes to showPersonInfo and a
 * ProjectInfoYaoYao goes to shwoProjectInfo.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.ProjectInfoYaoYao;
import com.lanratra.sdyijiaoliao.bean.UserYaoYao;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IShakeView extends BaseView{
    void showPersonInfo(UserYaoYao userYaoYao);

    void shwoProjectInfo(ProjectInfoYaoYao projectInfoYaoYao);
}
