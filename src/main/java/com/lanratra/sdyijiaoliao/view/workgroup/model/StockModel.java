/*
 * Sends two work group requests: a paged member list for a team and the submission of a group for
 * audit. Each call builds its own map and hands it to RequestManager.requestAsyn, and the result
 * comes back through the supplied ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class StockModel {
    public void getMemberInfo(final Context context, String teamId, String pageNum, final ReqCallBack<String>
            callbacks) {
        HashMap<String, String> params = new HashMap<>();
        // Only teamId and pageNum are sent, and unlike ProjectFileModel no pageSize key is
        // included here.
        params.put("teamId", teamId);
        params.put("pageNum", pageNum);
        Log.e("get team member list", params.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/getTeamMemberList/v304/getTeamMemberListInfo.shtml", 2, params, callbacks);

    }

    /**
     * This request is identical to AuthGroupModel.submitTeamAuth.
     */
    public void submitGroupAth(Context context, String groupId, ReqCallBack<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/submitTeamAudit/v304/submitTeamToAudit.shtml", 2, params, callback);

    }
}
