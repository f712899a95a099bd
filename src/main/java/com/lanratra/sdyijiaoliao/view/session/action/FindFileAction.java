/*
 * Adds a chat input-panel action that opens the project file list for the current session, tagged
 * "TEAM" for team sessions and "PERSON" otherwise. For team sessions it first gets the team's
 * extension text, either from the cached team or from a server fetch. It then parses that text
 * with Gson into the nested ProjectInfo, ProposalInfo and ProjInfo holders. The fetch callback
 * writes the shared groupInfo field, while the parse reads that field right after the fetch is
 * started. A static helper turns a JSON string into a HashMap with fastjson.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyAUserEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyBUserEntity;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.workgroup.LookatProjectFilesActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class FindFileAction extends BaseAction {

    /**
     * Holds the team extension text; as a field, a value from an earlier click stays here until it
     * is overwritten.
     */
    private String groupInfo = null;
    public FindFileAction() {
        super(R.mipmap.findfile, R.string.read_file);
    }

    @Override
    public void onClick() {
        // Session types are compared by their integer values.
        if (getSessionType().getValue() == SessionTypeEnum.P2P.getValue()) {  //一乙点对点查看文件
            String userId = Utils.getUserId(getActivity());
            String account = getAccount();


        } else if (getSessionType().getValue() == SessionTypeEnum.Team.getValue()) {  //乙乙对方查看文件
            // The team provider's cache is tried first, using the session account as the team id.
            Team t = NimUIKit.getTeamProvider().getTeamById(getAccount());
            if (t != null) {
                // For a cached team the server-side extension is used.
                groupInfo = t.getExtServer();
            } else {
                // With no cached team the team is fetched; the callback takes the client
                // extension, and only when the fetch succeeds with a non-null team.
                NimUIKit.getTeamProvider().fetchTeamById(getAccount(), new SimpleCallback<Team>() {
                    @Override
                    public void onResult(boolean success, Team team, int code) {
                        if (success && team != null) {
                            groupInfo = team.getExtension();
                        }
                    }
                });
            }

            // Gson maps JSON keys onto ProjectInfo by field name, so keys such as groupId and
            // projInfo must match the field names below.
            Gson gson = new Gson();
            Type type = new TypeToken<ProjectInfo>() {}.getType();
            ProjectInfo projectInfo = gson.fromJson(groupInfo, type);

        }

        // Reached for every session type; the user id comes from Utils and the session account is
        // passed as the peer or team id.
        LookatProjectFilesActivity.start(getActivity(), Utils.getUserId(getActivity()), getAccount(),
                getSessionType() == SessionTypeEnum.Team ? "TEAM" : "PERSON");
    }

    /**
     * Target type for parsing the team extension; its nested objects map to ProposalInfo, ProjInfo
     * and the two party user beans.
     */
    private class ProjectInfo{
        private String groupId;
        private ProposalInfo proposalInfo;
        private ProjInfo projInfo;
        private int isProposal;
        private PartyBUserEntity partyBUser;
        private PartyAUserEntity partyAUser;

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
     * Proposal details nested in ProjectInfo; the integer fields are kept as raw codes.
     */
    private class ProposalInfo{
        private String proposalId;
        private int hourOrMilestone;
        private int proposalType;
        private int personalOrTeam;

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

    /**
     * Project id and name nested in ProjectInfo.
     */
    private class ProjInfo{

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
     * Parses str with fastjson into a raw HashMap keyed by its top-level JSON keys.
     */
    public static final HashMap<String, Object> createHashDateFromStr(String str) {
        return JSON.parseObject(str, HashMap.class);
    }

}
