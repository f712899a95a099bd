/*
 * View contract for a user profile screen that receives profile data, the user's icon files and
 * notice of a successful change.
 */
package com.lanratra.sdyijiaoliao.view.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IUserInfoView extends BaseView {
    void initData(UserInfo model);

    void initUserIcon(List<File> list);

    void modifySuccess();
}
