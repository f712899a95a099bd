/*
 * Handles two steps of a submission: uploading local files, then submitting a remark and contract
 * id together with file records. Both methods show a loading indicator first. They call
 * hideLoading before every error but not on success, so after uploadFileSuccess or submitSuccess
 * the indicator stays up until the view clears it. Replies are parsed from JSON with Gson, and
 * only a "10000" code counts as success.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.SubmitCourtModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.ISubmitCourtView;

import java.util.ArrayList;
import java.util.List;

public class SubmitCourtPresenter extends BasePresenter<ISubmitCourtView> {

    UpLoadFileModel upLoadFileModel;
    SubmitCourtModel submitCourtModel;

    public SubmitCourtPresenter() {
        upLoadFileModel = new UpLoadFileModel();
        submitCourtModel = new SubmitCourtModel();
    }

    /**
     * Takes the bean File list, the same type that uploadFileSuccess delivers, so an upload's
     * result can be passed straight in.
     */
    public void submitCourt(String remark, String contractId, List<File> files) {
        getView().showLoading("");
        submitCourtModel.submitCourt(getContext(), remark, contractId, files, new ReqCallBack<String>() {
            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }

            @Override
            public void onReqSuccess(String result) {
                NetData netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if (netData.getCode().equals("10000")) {
                    // Loading is not hidden on this path; the view must end it after
                    // submitSuccess.
                    getView().submitSuccess(netData.getData());
                } else {
                    getView().hideLoading();
                    getView().showError(netData.getMsg());
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param urls
     */
    public void upLoadFile(ArrayList<String> urls) {
        getView().showLoading("");
        List<java.io.File> files = new ArrayList<java.io.File>();  //需要上传的文件路径
        for (Object url : urls) {
            try {
                // The string is parsed as a Uri and turned straight back into a string. A plain
                // path such as "/sdcard/a.jpg" therefore stays "/sdcard/a.jpg" and is used as the
                // file path as given.
                Uri uri = Uri.parse(url.toString());
                String realPath = uri.toString();
                files.add(new java.io.File(realPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        upLoadFileModel.upLoadfile(getContext(), files, 5, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The decoded list of File beans is handed to the view unchanged.
                NetData<List<File>> netData = new Gson().fromJson(result, new TypeToken<NetData<List<File>>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    List<File> list = netData.getData();
                    // Loading stays visible after a successful upload, so the view can go straight
                    // on to submitCourt with this list.
                    getView().uploadFileSuccess(list);
                } else {
                    getView().hideLoading();
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().hideLoading();
                getView().showError(errorMsg);
            }
        });
    }
}
