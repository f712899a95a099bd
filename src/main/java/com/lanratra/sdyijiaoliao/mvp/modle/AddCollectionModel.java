/*
 * Sends add-collection and delete-collection requests to the user service through the shared
 * RequestManager. Each method builds a flat string map of form fields and hands the server reply
 * to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/**
 * Desc:添加收藏model
 */
public class AddCollectionModel {
    /**
     * Every argument is sent under a field of the same name. The current user's id is added from
     * Utils rather than passed in, so the caller supplies only what is being collected.
     */
    public void addCollection(Context context, String collectType, String collectContentId, String msgId,
                              String fileName, String url, String fileType, String publisherId, String publisher,
                              ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("collectType", collectType);
        params.put("collectContentId", collectContentId);
        params.put("msgId", msgId);
        params.put("fileName", fileName);
        params.put("url", url);
        params.put("fileType", fileType);
        params.put("publisherId", publisherId);
        params.put("publisher", publisher);
        // 固有字段
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/addUserCollect/v304/addUserCollect.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Deleting needs only the collection record's id; unlike adding, no user id is attached here.
     */
    public void delCollection(Context context, String collectId, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("collectId", collectId);

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/delUserCollect/v304/delUserCollect.shtml"
                        , 2, params, loadDataCallBack);
    }
}
