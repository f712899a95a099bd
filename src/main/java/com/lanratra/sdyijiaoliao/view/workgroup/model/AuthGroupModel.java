/*
 * Submits a work group for audit by sending the given groupId together with the id from
 * Utils.getUserId, and leaves the reply to the caller's ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class AuthGroupModel {
    public void submitTeamAuth(Context context, String groupId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", Utils.getUserId(context));
        // This is the same endpoint and parameter set that StockModel.submitGroupAth sends.
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/submitTeamAudit/v304/submitTeamToAudit.shtml", 2, params, callBack);
    }
}
