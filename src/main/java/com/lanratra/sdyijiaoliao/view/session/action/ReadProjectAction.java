/*
 * Handles the chat panel's read-project button. It resolves the team's extension JSON, parses it
 * with Gson into the private ProjectInfo model, and opens a project screen chosen by the user's
 * role and the session status. onClick and onGroupInfoReady share the groupInfo field, which is
 * filled either from the cached team or from an asynchronous fetch. Party A always opens the
 * project information screen; party B's screen depends on the inherited status and contractId
 * fields.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyAUserEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyBUserEntity;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.WaitingSignDetailActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ReadProjectAction extends BaseAction {
    /**
     * Written by onClick or the fetch callback, then read by onGroupInfoReady.
     */
    private String groupInfo = null;

    public ReadProjectAction() {
        super(R.mipmap.read_project, R.string.read_project);
    }

    @Override
    public void onClick() {

        Team t = NimUIKit.getTeamProvider().getTeamById(getAccount());
        if (t != null) {
            groupInfo = t.getExtServer();
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(getAccount(), new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (success && team != null) {
                        groupInfo = team.getExtension();
                        onGroupInfoReady();
                    }
                }
            });
            // Stops here so parsing waits for the fetch callback; a failed fetch leaves the button
            // without effect.
            return;
        }
        onGroupInfoReady();
    }

    private void onGroupInfoReady() {
        Log.e("readProject groupinfo", groupInfo);
        Gson gson = new Gson();
        Type type1 = new TypeToken<ProjectInfo>() {
        }.getType();
        ProjectInfo projectInfo = gson.fromJson(groupInfo, type1);

        // proposalId takes the project id from projInfo, and both project screens receive that id.
        String proposalId = projectInfo.getProjInfo().getProjId();
        if (Utils.getUserId(getActivity()).equals(projectInfo.getPartyAUser().getUserId())) {
            ProjectInfomationActivity.start(getActivity(), proposalId, 0);
        } else {
            // Party B: "noContract" opens the project detail in mode 1, and "toBeSign" opens the
            // waiting-sign detail for the inherited contractId and this team. For any other status
            // nothing new opens, yet the chat activity is still finished.
            if ("noContract".equals(status)) {
                ProjectDetailForPartyBActivity.start(getActivity(), proposalId, 1);
            } else if ("toBeSign".equals(status)) {
                Log.e("action", "teamid=" + getAccount());
                WaitingSignDetailActivity.start(getActivity(), contractId, 1, getAccount());
            }
            getActivity().finish();
        }
    }

    /**
     * Parses a JSON object string with fastjson into a HashMap of its top-level keys and values.
     */
    public static final HashMap<String, Object> createHashDateFromStr(String str) {
        return JSON.parseObject(str, HashMap.class);

    }

    /**
     * Gson target for the team extension JSON. Field names must match its keys, since there are no
     * annotations to rename them; onGroupInfoReady reads only projInfo and partyAUser.
     */
    private class ProjectInfo {
        private String groupId;

        private int isProposal;
        private PartyBUserEntity partyBUser;
        private PartyAUserEntity partyAUser;

        private ProposalInfo proposalInfo;
        private ProjInfo projInfo;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public ProposalInfo getProposalInfo() {
            return proposalInfo;
        }

        public void setProposalInfo(ProposalInfo proposalInfo) {
            this.proposalInfo = proposalInfo;
        }

        public ProjInfo getProjInfo() {
            return projInfo;
        }

        public void setProjInfo(ProjInfo projInfo) {
            this.projInfo = projInfo;
        }

        public int getIsProposal() {
            return isProposal;
        }

        public void setIsProposal(int isProposal) {
            this.isProposal = isProposal;
        }

        public PartyBUserEntity getPartyBUser() {
            return partyBUser;
        }

        public void setPartyBUser(PartyBUserEntity partyBUser) {
            this.partyBUser = partyBUser;
        }

        public PartyAUserEntity getPartyAUser() {
            return partyAUser;
        }

        public void setPartyAUser(PartyAUserEntity partyAUser) {
            this.partyAUser = partyAUser;
        }
    }

    /**
     * Nested project object; projId is the id passed to the project screens.
     */
    private class ProjInfo {
        private String projId;
        private String projName;

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

        public String getProjName() {
            return projName;
        }

        public void setProjName(String projName) {
            this.projName = projName;
        }
    }

    /**
     * Nested object mapped from the extension's proposalInfo key.
     */
    private class ProposalInfo {
        private int hourOrMilestone;
        private int personalOrTeam;
        private String proposalId;
        private int proposalType;

        public int getHourOrMilestone() {
            return hourOrMilestone;
        }

        public void setHourOrMilestone(int hourOrMilestone) {
            this.hourOrMilestone = hourOrMilestone;
        }

        public int getPersonalOrTeam() {
            return personalOrTeam;
        }

        public void setPersonalOrTeam(int personalOrTeam) {
            this.personalOrTeam = personalOrTeam;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public int getProposalType() {
            return proposalType;
        }

        public void setProposalType(int proposalType) {
            this.proposalType = proposalType;
        }
    }

}
