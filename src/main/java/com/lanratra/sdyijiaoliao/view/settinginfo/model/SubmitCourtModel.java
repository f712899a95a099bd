/*
 * Builds a complaint about one contract from the signed-in user's id, the contract id, the
 * complaint text and the evidence file urls, and sends it as one asynchronous request through
 * RequestManager. The reply string is passed to callBack unparsed.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 技聊小法庭：提交协议申诉
 */
public class SubmitCourtModel {

    /**
     * Sends the complaint on one contract. The uploaded evidence urls go as one string
     * separated by ","; with no files an empty string is sent.
     */
    public void submitCourt(Context context, String remark, String contractId, List<File> files,
                            ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("contractId", contractId);
        params.put("appealContent", remark);
        StringBuilder sb = new StringBuilder();
        if (files != null) {
            for (File file : files) {
                // The comma goes before every url except the first, so urls a and b give "a,b"
                // with no trailing comma.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(file.getUrl());
            }
        }
        params.put("fileUrls", sb.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-agreement/auth/addUserAppeal/v304/addUserAppeal.shtml", 2, params, callBack);
    }
}
