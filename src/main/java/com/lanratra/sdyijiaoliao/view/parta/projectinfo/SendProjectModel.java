/*
 * Sends the final release request for a project: the project id and the current user id are posted
 * asynchronously, and the raw response string goes to the caller's ReqCallBack without being
 * parsed.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class SendProjectModel {
    public void sendProjectFifthStep(Context context, String projectId, ReqCallBack<String> reqCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("projId", projectId);
        params.put("releaseUserId", Utils.getUserId(context));
        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-project/auth/releaseProject/v304/releaseProjectStep7.shtml", 2, params,
                        reqCallBack);

    }
}
