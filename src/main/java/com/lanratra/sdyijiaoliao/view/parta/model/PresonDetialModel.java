/*
 * Sends three user-related requests through RequestManager: the current user's valid project list,
 * an invitation of another user to a project, and one user's resume audit info. Each call builds a
 * fresh parameter map. The raw response goes unparsed to the caller's ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Declares Serializable but has no fields, so an instance carries no state between calls.
 */
public class PresonDetialModel implements Serializable{

    public void getVailProjectList(Context context, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-project/auth/findValidProjectList/v304/findValidProjectList.shtml",
                2, paramsMap, callBack);
    }

    public void invitedPerson(Context context, String projectId, String beInvitedUserId, String msg, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("projId", projectId);
        // A fixed personalOrteam value of "1" goes with every invitation, and this method has no
        // way to send another.
        paramsMap.put("personalOrteam", "1");
        paramsMap.put("beInvitedUserId", beInvitedUserId);
        // The inviter is the user id Utils holds for this context, while the invited user comes
        // from beInvitedUserId.
        paramsMap.put("userId", Utils.getUserId(context));
        paramsMap.put("msg", msg);
        // Writes the whole parameter map to the error log before sending, message text and both
        // user ids included.
        Log.e("invitaed person", paramsMap.toString());
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-proposal/auth/inviteProposal/v304/inviteProposal.shtml",
                2, paramsMap, callBack);
    }

    public void getUserResume(Context context,String userid, ReqCallBack<String> reqCallBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("userId", userid);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-user/auth/getUserResumeAuditInfo/v304/getUserResumeAuditInfo.shtml",
                2, paramsMap, reqCallBack);
    }
}
