/*
 * Publishes a community post in two steps: upLoadFile sends the chosen images and returns server
 * File records through uploadFileSuccess. releaseMsg then posts the text with those File records,
 * a project id and a visibility flag, and the new CommunityItem goes to releaseSuccess. Each step
 * shows a loading indicator before its request. Error paths hide it and report the message through
 * showError.
 */
package com.lanratra.sdyijiaoliao.mvp.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.mvp.modle.ReleaseCircleModel;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.view.IReleaseCircleView;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

public class ReleaseCirclePresenter extends BasePresenter<IReleaseCircleView> {

    ReleaseCircleModel releaseCircleModel = new ReleaseCircleModel();
    UpLoadFileModel upLoadFileModel = new UpLoadFileModel();

    public void releaseMsg(String circleMsg,
                           List<File> files,
                           String projectId,
                           boolean isPublic


                          ) {
        // Shown before the request so the user sees progress; both error branches below hide it.
        getView().showLoading("");
        releaseCircleModel.releaseMsgNew(getContext(), circleMsg, files,
                projectId, isPublic,new ReqCallBack<String>() {
                    @Override
                    public void onReqFailed(String errorMsg) {
                        getView().hideLoading();
                        getView().showError(errorMsg);
                    }

                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        NetData<CommunityItem> netData = gson.fromJson(result, new TypeToken<NetData<CommunityItem>>() {
                        }.getType());
                        if (netData.getCode().equals("10000")) {
                            CommunityItem data = netData.getData();
                            // Unlike the error paths, this branch does not call hideLoading.
                            getView().releaseSuccess(data);

                        } else {
                            getView().hideLoading();
                            getView().showError(netData.getMsg());
                        }
                    }
                });

    }

    public void upLoadFile(ArrayList<String> picList) {
        getView().showLoading("");
        List<java.io.File> tempFile = new ArrayList<>();
        // Each entry is turned into a string, parsed as a Uri and used as a file path. An entry
        // that throws is logged and left out, so the upload may carry fewer files than picList.
        for (Object element : picList){
            try {
                Uri fileUri = Uri.parse(element.toString());
                tempFile.add(new java.io.File(fileUri.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        upLoadFileModel.upLoadfile(getContext(), tempFile, 5, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Loading is hidden before the code is checked, so it closes on both the success
                // and the server-error branch.
                getView().hideLoading();
                Gson gson = new Gson();
                NetData<List<File>> netData = gson.fromJson(result, new TypeToken<NetData<List<File>>>() {
                }.getType());

                if ("10000".equals(netData.getCode())) {

                    // The view receives the server's File list, which can then be passed to
                    // releaseMsg.
                    List<File> data = netData.getData();
                    getView().uploadFileSuccess(data);
                } else {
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
