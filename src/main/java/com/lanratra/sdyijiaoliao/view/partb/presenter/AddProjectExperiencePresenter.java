/*
 * Backs the add-project-experience screen: it uploads an attachment file and submits the project
 * record, and reports each outcome to the view. Both methods hand the work to a model with a
 * ReqCallBack, parse the JSON reply with Gson and treat a code of "10000" as success. Any other
 * code shows the server's message, and a failed request shows its error text. The upload yields
 * bean.File objects, the same type that addUserProjectExprerience takes as its attachment
 * argument.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.partb.model.AddProjectExprienceModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IAddProjectExperieceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddProjectExperiencePresenter extends BasePresenter<IAddProjectExperieceView> {

    private UpLoadFileModel upLoadFileModel=new UpLoadFileModel();
    private AddProjectExprienceModel projectExprienceModel=new AddProjectExprienceModel();
    /**
     * Uploads one local file. fileType is not sent; it is passed back unchanged to
     * updateFileSuccess so the view can tell which upload finished.
     */
    public void updateFiles(String path,final int fileType){
        List<File> list=new ArrayList<>();
        Uri uri = Uri.parse(path);
        // The path is parsed as a Uri and turned back into a string before the File is built, and
        // the list holds exactly this one file.
        list.add(new File(uri.toString()));
        // The fixed value 3 goes to the upload model as its third argument.
        upLoadFileModel.upLoadfile(getContext(), list, 3, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // This reply is decoded with the community-package NetData wrapper, unlike the
                // submit reply below, which uses the bean-package one.
                NetData<List<com.lanratra.sdyijiaoliao.bean.File>> data=new Gson().fromJson(result,new TypeToken<NetData<List<com.lanratra.sdyijiaoliao.bean.File>>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    List<com.lanratra.sdyijiaoliao.bean.File> files=data.getData();
                    getView().updateFileSuccess(files,fileType);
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

    public void addUserProjectExprerience(String projectName, String startDate, String endDate, String projectDes, String industry, com.lanratra.sdyijiaoliao.bean.File file){
        // Sends the record fields and the file object in one request; the view hears only
        // addExperienceSucces or showError.
        projectExprienceModel.addUserProjectExprerience(getContext(), projectName, startDate, endDate, projectDes, industry, file, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                com.lanratra.sdyijiaoliao.bean.NetData<Object> data=new Gson().fromJson(result,new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    //提交成功
                    getView().addExperienceSucces();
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
