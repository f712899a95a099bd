/*
 * Complaint screen contract: it hears when the evidence files finish uploading and when the
 * complaint is accepted.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.view;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface ISubmitCourtView extends BaseView {
    //申诉提交成功
    void submitSuccess(Object data);

    //证据文件上传完成
    void uploadFileSuccess(List<File> files);
}
