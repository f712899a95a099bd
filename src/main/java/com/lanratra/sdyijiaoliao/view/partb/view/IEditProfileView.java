/*
 * Profile-edit callbacks: one receives an icon file list, the other signals a successful update.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IEditProfileView extends BaseView {

    void initIcon(List<File> list);

    void updateSuccess();
}
