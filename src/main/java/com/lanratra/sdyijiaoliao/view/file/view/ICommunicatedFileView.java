/*
 * Callbacks through which CommunicatedFilePresenter hands its screen either a loaded file list or
 * a failure that carries no details.
 */
package com.lanratra.sdyijiaoliao.view.file.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;
import com.lanratra.sdyijiaoliao.view.file.model.CommunicatedFileModel;

public interface ICommunicatedFileView extends BaseView {

  public void onGetCommunicatedFiles(CommunicatedFileModel communicatedFileModel);


  public void onGetFailed();

}
