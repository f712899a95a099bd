/*
 * Fetches the communicated file list through FileNetModel with the application context, parses the
 * JSON reply into a NetData wrapper with Gson, and reports the outcome to the attached
 * ICommunicatedFileView. Each path ends in one view callback: the parsed data when the reply code
 * is "10000", and onGetFailed for an empty reply, any other code or a failed request.
 */
package com.lanratra.sdyijiaoliao.view.file.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.file.model.CommunicatedFileModel;
import com.lanratra.sdyijiaoliao.view.file.model.FileNetModel;
import com.lanratra.sdyijiaoliao.view.file.view.ICommunicatedFileView;

import java.lang.reflect.Type;

public class CommunicatedFilePresenter extends BasePresenter<ICommunicatedFileView> {

  FileNetModel mFileNetModel = new FileNetModel();

  public void getCommunicatedFileData(String fromId,String toId,String ope,int pageNum,int pageSize) {
    mFileNetModel.getCommunicatedFileList(SdyApplication.getInstance(),fromId,toId,ope,pageNum,pageSize,new ReqCallBack<String>() {
      @Override
      public void onReqSuccess(String result) {
        if(!TextUtils.isEmpty(result)){

          Gson gson = new Gson();
          NetData<CommunicatedFileModel> response = null;
          // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the data
          // field as a CommunicatedFileModel instead of a plain map.
          Type jsonType = new TypeToken<NetData<CommunicatedFileModel>>(){}.getType();
          response = gson.fromJson(result,jsonType);

          // Only the exact string "10000" passes the data on; any other code goes to onGetFailed,
          // which carries no server message.
          if(response.getCode().equals("10000"))
          getView().onGetCommunicatedFiles(response.getData());
          else getView().onGetFailed();

        }else {

          getView().onGetFailed();
        }
      }

      @Override
      public void onReqFailed(String errorMsg) {
        getView().onGetFailed();
      }
    });
  }
}
