/*
 * Wraps three member-level requests for a work group: answering a stock-right offer, editing a
 * member's duty and stock right, and reading one member's info. Each method fills a fresh HashMap
 * and hands it with the callback to RequestManager.requestAsyn. Only UpdateTeamMemberInfo adds the
 * local id from Utils.getUserId, and the other two send the user id they are given.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class UpdateStockModel {
    /**
     * Answers a stock-right offer for receiverUserId; status is passed through unchanged as the
     * status value.
     */
    public void acceptStockRight(Context context, String receiverUserId, String groupId, String status, final
    ReqCallBack<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The id given by the caller is sent under userId, in place of the local id from
        // Utils.getUserId.
        params.put("userId", receiverUserId);
        params.put("groupId", groupId);
        params.put("status", status);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/aceptMemberStockright/v304/aceptOwnStockright.shtml", 2, params, callback);
    }

    public void UpdateTeamMemberInfo(Context context, String groupId, String teamUserId, String duty, String
            stockRight, String memberInfoId, final ReqCallBack<String> callbacks) {
        // Sends the local id as userId alongside the caller's teamUserId and memberInfoId, and
        // passes duty and stockRight as strings with no parsing or range check here.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("groupId", groupId);
        params.put("teamUserId", teamUserId);
        params.put("duty", duty);
        params.put("stockRight", stockRight);
        params.put("memberInfoId", memberInfoId);
        Log.e("update_member", params.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/updateTeamMemberInfo/v304/updateTeamMemberInfo.shtml", 2, params, callbacks);
    }

    public void getGroupMemberInfo(Context context, String groupIndustryIds, String userId, final ReqCallBack<String>
            callbacks) {
        HashMap<String, String> params = new HashMap<>();
        // The userId argument goes under the key memberUserID, and groupIndustryIds is sent as
        // groupId.
        params.put("memberUserID", userId);
        params.put("groupId", groupIndustryIds);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/getGroupMemberInfo/v304/getGroupMemberInfo.shtml", 2, params, callbacks);
    }
}
