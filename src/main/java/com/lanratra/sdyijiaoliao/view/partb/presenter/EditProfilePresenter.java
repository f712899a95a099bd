/*
 * Backs the profile-editing screen with two independent requests: saving the basic resume fields
 * and uploading a head picture. Each request goes through its own model, and its JSON reply is
 * decoded with Gson into NetData and checked for code "10000". Success goes to updateSuccess or
 * initIcon, other codes show the server's message, and request failures show their error text. The
 * two methods share no state in this presenter, so they can be called in either order.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.model.EditProfileModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditProfileView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditProfilePresenter extends BasePresenter<IEditProfileView> {

    private EditProfileModel editProfileModel=new EditProfileModel();

    private UpLoadFileModel upLoadFileModel=new UpLoadFileModel();
    /**
     * Sends name, gender, work years, education id and title in one request; only the reply's code
     * and message are read.
     */
    public void addAndUpdateResume(String name,String gender,String workYear,String educationId,String pressionalTitle){
        editProfileModel.addAndUpdateResume(getContext(), name, gender, workYear, educationId, pressionalTitle, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data=new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().updateSuccess();
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void upLoadHeadPic(String path){
        List<File> list=new ArrayList<>();
        Uri uri = Uri.parse(path);
        // The path is parsed as a Uri and turned back into a string before the File is built; one
        // file is uploaded per call.
        list.add(new File(uri.toString()));
        // The fixed value 1 is passed to the upload model here, where the project-experience
        // upload passes 3.
        upLoadFileModel.upLoadfile(getContext(), list, 1, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<List<com.lanratra.sdyijiaoliao.bean.File>> data=new Gson().fromJson(result,new TypeToken<NetData<List<com.lanratra.sdyijiaoliao.bean.File>>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    List<com.lanratra.sdyijiaoliao.bean.File> files=data.getData();
                    // The whole returned list goes to initIcon; this presenter does not pick an
                    // entry from it.
                    getView().initIcon(files);
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
