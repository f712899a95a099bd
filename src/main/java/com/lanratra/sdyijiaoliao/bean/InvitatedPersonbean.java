/*
 * Describes one invitation sent for a proposal: who was invited, when, whether a person or a team,
 * the project it concerns, its confirmation state and any refusal reason. Profile details travel
 * in two nested types, UserInfo for a person and TeamInfo for a team, and the personalOrTeam flag
 * tells which of the two applies. The class itself never checks that the matching one is filled.
 * All fields go through plain getters and setters.
 */
package com.lanratra.sdyijiaoliao.bean;

public class InvitatedPersonbean {
    /**
     * Pick between userInfo and teamInfo by personalOrTeam before reading either; nothing here
     * guarantees the unused one is non-null.
     */
    private UserInfo userInfo;
    private TeamInfo teamInfo;
    private String beInviteUserId; // 被邀请人id
    private long createTime;//邀请时间
    private String proposalId;//提案ID
    private int personalOrTeam; //个人还是团队0个人1团队
    private String projId; //提案项目ID
    /**
     * personalType is a String while personalOrTeam is an int, so its codes must be compared with
     * equals on text values such as "0", not with ==.
     */
    private String personalType;//个人类型0工人1甲方
    /**
     * reason only matters for the refused value of status; setStatus leaves it untouched, so it is
     * not cleared when status changes.
     */
    private String reason;//拒接理由
    private int status;//状态0待确认1确认2拒绝

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPersonalOrTeam() {
        return personalOrTeam;
    }

    public void setPersonalOrTeam(int personalOrTeam) {
        this.personalOrTeam = personalOrTeam;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBeInviteUserId() {
        return beInviteUserId;
    }

    public void setBeInviteUserId(String beInviteUserId) {
        this.beInviteUserId = beInviteUserId;
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPersonalType() {
        return personalType;
    }

    public void setPersonalType(String personalType) {
        this.personalType = personalType;
    }

    /**
     * Person profile; as a non-static inner class it needs an InvitatedPersonbean instance to be
     * created. Skill and industry names come as single strings rather than lists.
     */
    public class UserInfo {

        private String skillNames;
        private String baseResume;
        /**
         * createTime here is a long, whereas TeamInfo.createTime is a String, so formatting code
         * cannot treat the two the same way.
         */
        private long createTime;
        private String nickName;
        private String position;
        private String headpic;
        private String industryNames;

        public String getIndustryNames() {
            return industryNames;
        }

        public void setIndustryNames(String industryNames) {
            this.industryNames = industryNames;
        }

        public String getBaseResume() {
            return baseResume;
        }

        public void setBaseResume(String baseResume) {
            this.baseResume = baseResume;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getSkillNames() {
            return skillNames;
        }

        public void setSkillNames(String skillNames) {
            this.skillNames = skillNames;
        }
    }

    /**
     * Team profile, likewise a non-static inner class; it keeps its own teamId, separate from the
     * invitation's beInviteUserId.
     */
    public class TeamInfo {
        private String groupOwnId;

        /**
         * Stored as a String, unlike the long timestamps used elsewhere in this file, so it must
         * be parsed before any date comparison.
         */
        private String createTime;

        private String teamPic;

        private String industryNames;

        private String teamName;
        private String teamId;
        private String skillNames;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getGroupOwnId() {
            return groupOwnId;
        }

        public void setGroupOwnId(String groupOwnId) {
            this.groupOwnId = groupOwnId;
        }

        public String getIndustryNames() {
            return industryNames;
        }

        public void setIndustryNames(String industryNames) {
            this.industryNames = industryNames;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamPic() {
            return teamPic;
        }

        public void setTeamPic(String teamPic) {
            this.teamPic = teamPic;
        }

        public String getSkillNames() {
            return skillNames;
        }

        public void setSkillNames(String skillNames) {
            this.skillNames = skillNames;
        }
    }
}
