/*
 * Callbacks a presenter invokes on the add-project-experience screen: one signals a successful
 * save, the other delivers an updated file list with a position.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IAddProjectExperieceView extends BaseView {
    void addExperienceSucces();
    /**
     * 更新文件列表
     *
     * @param list
     * @param position
     */
    void updateFileSuccess(List<File> list, int position);

}
