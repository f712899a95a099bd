/*
 * Builds parameter maps to fetch, create and update work group information and sends each through
 * RequestManager.requestAsyn, leaving the reply to the caller's ReqCallBack. No state is kept
 * between calls, because every method fills a fresh HashMap. Create and update send the same
 * eleven keys and differ only in endpoint, so changing the key set in one leaves the two out of
 * step.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.bean.WorkGroupInfo;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Implements Serializable but declares no fields, so serializing an instance writes no state.
 */
public class GroupInfoModel implements Serializable{
    /**
     * This method sends the id under the key groupId, while getGroupInfodetail sends its id under
     * teamId to a different endpoint.
     */
    public void getGroupInfo(final Context context, String groupId, final ReqCallBack<String> callbacks) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/getTeamInfo/v304/getTeamInfoById.shtml", 2, params, callbacks);
    }

    public void updateGroupInfo(final Context context, String groupId, String teamName, String groupDesc, WorkGroupInfo groupInfo,
                                String memberIds, final ReqCallBack<String> callbacks) {
        // A null argument is stored as a null value, which HashMap accepts; how that value is sent
        // is left to RequestManager.
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // createUserId is the id from Utils.getUserId and is not taken from groupInfo.
        params.put("createUserId", Utils.getUserId(context));
        params.put("groupName", teamName);
        params.put("groupDesc", groupDesc);
        // groupInfo must be non-null because its getters supply the industry, skill, picture and
        // chargePre values, while the name and description come from the teamName and groupDesc
        // arguments.
        params.put("industryIds", groupInfo.getIndustryIds());
        params.put("industryNames", groupInfo.getIndustryNames());
        params.put("skillIds", groupInfo.getSkillIds());
        params.put("skillNames", groupInfo.getSkillNames());
        params.put("groupPic", groupInfo.getGroupPic());
        params.put("memberIds", memberIds);
        params.put("chargePre", groupInfo.getChargePre());
        // Logs the whole map at error level on every call.
        Log.e("params ===>", params.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/updateTeamInfo/v304/updateTeamInfo.shtml", 2, params, callbacks);
    }

    /**
     * Fills the map exactly as updateGroupInfo does and only the endpoint differs; groupId is sent
     * here too, as whatever the caller passes.
     */
    public void createGroupInf(Context context, String groupId, String teamName, String groupDesc, WorkGroupInfo groupInfo,
                               String memberIds, final ReqCallBack<String> callbacks) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("createUserId", Utils.getUserId(context));
        params.put("groupName", teamName);
        params.put("groupDesc", groupDesc);
        params.put("industryIds", groupInfo.getIndustryIds());
        params.put("industryNames", groupInfo.getIndustryNames());
        params.put("skillIds", groupInfo.getSkillIds());
        params.put("skillNames", groupInfo.getSkillNames());
        params.put("groupPic", groupInfo.getGroupPic());
        params.put("memberIds", memberIds);
        params.put("chargePre", groupInfo.getChargePre());
        Log.e("params ===>", params.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/createTeamInfo/v304/createTeamByParams.shtml", 2, params, callbacks);
    }

    /**
     * Sends the id under the key teamId to the same endpoint that TeamInfoModel.getTeamInfo uses.
     */
    public void getGroupInfodetail(final Context context, String teamId, final ReqCallBack<String> callbacks) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/findTeamDetail/v304/findTeamDetail.shtml", 2, params, callbacks);
    }

}
