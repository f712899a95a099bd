/*
 * Uploads a list of local files to the upload service for the current user, tagged with a module
 * type.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:文件上传接口
 */
public class UpLoadFileModel {
    /**
     * The map holds Objects because the file list itself is one of the values. It goes to
     * upLoadFiles rather than requestAsyn, and its path starts at the gateway root, unlike the
     * relative paths in the other models.
     */
    public void upLoadfile(Context mContext, List<File> fileList, int type, ReqCallBack<String> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", Utils.getUserId(mContext));
        params.put("moduleType", type);
        params.put("files", fileList);
        RequestManager.getInstance(mContext)
                .upLoadFiles(mContext, "/zuul/gate/sdyk-third-party/upload/v304/uploadFiles.shtml", params, callBack);
    }
}
