/*
 * Fetches team detail by teamId from the findTeamDetail endpoint, the same request
 * GroupInfoModel.getGroupInfodetail sends, and passes the reply unchanged to the callback.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class TeamInfoModel {

    public void getTeamInfo(Context context, String teamId, final ReqCallBack<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/findTeamDetail/v304/findTeamDetail.shtml", 2, params, callback);
    }
}
