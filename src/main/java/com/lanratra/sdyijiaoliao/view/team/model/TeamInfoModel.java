/*
 * Builds the request parameters for four group operations and hands each to
 * RequestManager.requestAsyn with its own endpoint path and the caller's callback. The four
 * operations are add members, remove members, delete group and leave group. The class keeps no
 * state. Every method returns at once, and the outcome arrives only through the ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.team.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class TeamInfoModel {
    public void addMembers(Context context, String tId, String owner, String nIds, String message,
                           ReqCallBack<String> reqCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("tId", tId);
        params.put("owner", owner);
        // The member id string goes under the "members" key exactly as passed in; removeMembers
        // uses the same key for its single id.
        params.put("members", nIds);
        params.put("msg", message);
        // Logs the whole map at error level, including the invite message.
        Log.e("add members param", params.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/addGroupMembers/v304/addGroupMembers.shtml", 2, params, reqCallBack);
    }

    public void removeMembers(Context context, String tId, String owner, String nId,
                              ReqCallBack<String> reqCallBack) {
        Map<String, String> params = new HashMap<>();

        params.put("tId", tId);
        params.put("owner", owner);
        params.put("members", nId);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/delGroupMembers/v304/delGroupMembers.shtml", 2, params, reqCallBack);
    }

    public void deleteGroup(Context context, String teamId, String owner, ReqCallBack<String> reqCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tId", teamId);
        params.put("owner", owner);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/delGroup/v304/delGroup.shtml", 2, params, reqCallBack);
    }

    /**
     * Unlike the other three calls, leaving sends the acting user as "userId" rather than as
     * "owner".
     */
    public void leavelGroup(Context context, String teamId, String userId, ReqCallBack<String> reqCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tId", teamId);
        params.put("userId", userId);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/leaveGroup/v304/leaveGroup.shtml", 2, params, reqCallBack);
    }
}
