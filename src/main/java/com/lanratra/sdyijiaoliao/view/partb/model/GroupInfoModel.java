/*
 * Makes three team-related calls, and results reach the caller only through each callback. One
 * loads a team's details by teamId, one loads the current user's project list from
 * findValidProjectList, and one sends an invite proposal to a team for a project. Each builds its
 * own map and calls RequestManager, so the calls share no state and need no particular order.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class GroupInfoModel {

    public void getGroupInfo(Context context, String teamId,
                             ReqCallBack<String> callBack){

        HashMap<String,String> params = new HashMap<>();
        // Only the team id is sent; the current user id is not added for this lookup.
        params.put("teamId",teamId);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/findTeamDetail/v304/findTeamDetail.shtml",
                2,params,callBack);
    }

    public void getVailProjectList(Context context,ReqCallBack<String> reqCallBack){
        HashMap<String ,String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-project/auth/findValidProjectList/v304/findValidProjectList.shtml",
                2,params,reqCallBack);
    }

    public void invitatedTeam(Context context, String projId,String beInvitedUserId,String beInvitedteamId,
                              String msg,
                              ReqCallBack<String> callBack){

        HashMap<String,String> params = new HashMap<>();
        params.put("projId",projId);
        // personalOrteam is fixed at "2", and both the invited user id and the invited team id are
        // sent together with the inviter's user id and the message.
        params.put("personalOrteam","2");
        params.put("beInvitedUserId",beInvitedUserId);
        params.put("beInvitedteamId",beInvitedteamId);
        params.put("userId",Utils.getUserId(context));
        params.put("msg",msg);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-proposal/auth/inviteProposal/v304/inviteProposal.shtml",
                        2,params,callBack);
    }

}
