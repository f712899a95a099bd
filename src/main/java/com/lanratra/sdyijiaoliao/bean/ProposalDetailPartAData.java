/*
 * Groups everything a proposal detail carries into one object: the submitter's profile, the
 * proposal's fields and answers, its milestones, attached file names, a resume bundle and team
 * data. Every member is a plain field with accessors, without logic or validation. The nested
 * types are non-static inner classes, so creating one requires an existing enclosing instance
 * (outer.new UserInfo()), and each keeps a hidden reference to it. Team data appears both as the
 * top-level teamListInfo and inside ProposalInfo, and the two are never synchronised.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class ProposalDetailPartAData {
    private UserInfo userInfo;
    /**
     * The getter returns this same array reference and the setter stores the caller's array, so a
     * change made through either side is visible in this object; null stays null.
     */
    private String[] proposalFiles;
    private ProposalInfo proposalInfo;

    /**
     * The list keeps whatever order the setter received; the milestones' orderNum values are not
     * used to sort it.
     */
    private List<ProposalMilestone> proposalMilestoneList;
    private UserResumeJson userResumeJson;
    /**
     * TeamMember below has no import, so it resolves to a class in this package.
     */
    private WorkTeamInfo teamInfo;

    public TeamListInfo getTeamListInfo() {
        return teamListInfo;
    }

    public void setTeamListInfo(TeamListInfo teamListInfo) {
        this.teamListInfo = teamListInfo;
    }

    /**
     * Independent of ProposalInfo's own teamListInfo. Setting one leaves the other unchanged, so a
     * reader must know which one was filled.
     */
    private TeamListInfo teamListInfo;

    public WorkTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(WorkTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public UserResumeJson getUserResumeJson() {
        return userResumeJson;
    }

    public void setUserResumeJson(UserResumeJson userResumeJson) {
        this.userResumeJson = userResumeJson;
    }

    /**
     * Bundles resume parts whose element types are nested classes of AuthUserInfo. It only stores
     * the four references it is given, so the lists are shared with the caller rather than copied.
     */
    public class UserResumeJson{
        private AuthUserInfo.UserResume userResume;
        private List<AuthUserInfo.Education> education;
        private List<AuthUserInfo.Working> working;
        private List<AuthUserInfo.ProjectExprerience> projectExprerience;

        public List<AuthUserInfo.ProjectExprerience> getProjectExprerience() {
            return projectExprerience;
        }

        public void setProjectExprerience(List<AuthUserInfo.ProjectExprerience> projectExprerience) {
            this.projectExprerience = projectExprerience;
        }

        public List<AuthUserInfo.Education> getEducation() {
            return education;
        }

        public void setEducation(List<AuthUserInfo.Education> education) {
            this.education = education;
        }

        public List<AuthUserInfo.Working> getWorking() {
            return working;
        }

        public void setWorking(List<AuthUserInfo.Working> working) {
            this.working = working;
        }

        public AuthUserInfo.UserResume getUserResume() {
            return userResume;
        }

        public void setUserResume(AuthUserInfo.UserResume userResume) {
            this.userResume = userResume;
        }
    }
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String[] getProposalFiles() {
        return proposalFiles;
    }

    public void setProposalFiles(String[] proposalFiles) {
        this.proposalFiles = proposalFiles;
    }


    public ProposalInfo getProposalInfo() {
        return proposalInfo;
    }

    public void setProposalInfo(ProposalInfo proposalInfo) {
        this.proposalInfo = proposalInfo;
    }

    public List<ProposalMilestone> getProposalMilestoneList() {
        return proposalMilestoneList;
    }

    public void setProposalMilestoneList(List<ProposalMilestone> proposalMilestoneList) {
        this.proposalMilestoneList = proposalMilestoneList;
    }

    /**
     * Holds the submitting user's profile text. skillNames and industryNames are single strings,
     * and nothing here splits or validates their contents.
     */
    public class UserInfo {
        private String skillNames;
        private String headpic;
        private String industryNames;
        private String userId;
        private String position;
        private String nickName;
        private String realName;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIndustryNames() {
            return industryNames;
        }

        public void setIndustryNames(String industryNames) {
            this.industryNames = industryNames;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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
     * Mixes value types: isHired and serviceTotal are Strings, while status, proposalTotal,
     * personalOrTeam and hourOrMilestone are ints that default to 0. No field is range-checked or
     * derived from another.
     */
    public class ProposalInfo{
        private String tId;
        private String isHired;
        private int status;
        private int satisfiedOrUnsatisfied;
        private String serviceTotal;
        private int proposalTotal;
        private String proposalType;
        private String proposalId;
        /**
         * The three question and answer pairs are separate fields rather than a list, so a fourth
         * pair would need new fields and accessors. Nothing checks that a question has its answer
         * set.
         */
        private String question1;
        private String question2;
        private String question3;
        private String answer1;
        private String answer2;
        private String answer3;
        private String inviteMsg;
        private String proposalLatter;
        private int personalOrTeam;
        private int hourOrMilestone;
        private String projId;
        /**
         * A second team list, independent of the outer object's teamListInfo.
         */
        private TeamListInfo teamListInfo;

        public TeamListInfo getTeamListInfo() {
            return teamListInfo;
        }

        public void setTeamListInfo(TeamListInfo teamListInfo) {
            this.teamListInfo = teamListInfo;
        }

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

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

        public String getProposalLatter() {
            return proposalLatter;
        }

        public void setProposalLatter(String proposalLatter) {
            this.proposalLatter = proposalLatter;
        }

        public String getInviteMsg() {
            return inviteMsg;
        }

        public void setInviteMsg(String inviteMsg) {
            this.inviteMsg = inviteMsg;
        }

        public String getQuestion3() {
            return question3;
        }

        public void setQuestion3(String question3) {
            this.question3 = question3;
        }

        public String getAnswer3() {
            return answer3;
        }

        public void setAnswer3(String answer3) {
            this.answer3 = answer3;
        }

        public String getQuestion2() {
            return question2;
        }

        public void setQuestion2(String question2) {
            this.question2 = question2;
        }

        public String getAnswer2() {
            return answer2;
        }

        public void setAnswer2(String answer2) {
            this.answer2 = answer2;
        }

        public String getProposalType() {
            return proposalType;
        }

        public void setProposalType(String proposalType) {
            this.proposalType = proposalType;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public String getQuestion1() {
            return question1;
        }

        public void setQuestion1(String question1) {
            this.question1 = question1;
        }

        public String getAnswer1() {
            return answer1;
        }

        public void setAnswer1(String answer1) {
            this.answer1 = answer1;
        }

        /**
         * These accessors keep the field name tId exactly as it is after get and set; renaming the
         * field or the methods separately breaks that match.
         */
        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public String getIsHired() {
            return isHired;
        }

        public void setIsHired(String isHired) {
            this.isHired = isHired;
        }

        public String getServiceTotal() {
            return serviceTotal;
        }

        public void setServiceTotal(String serviceTotal) {
            this.serviceTotal = serviceTotal;
        }

        public int getProposalTotal() {
            return proposalTotal;
        }

        public void setProposalTotal(int proposalTotal) {
            this.proposalTotal = proposalTotal;
        }

        public int getSatisfiedOrUnsatisfied() {
            return satisfiedOrUnsatisfied;
        }

        public void setSatisfiedOrUnsatisfied(int satisfiedOrUnsatisfied) {
            this.satisfiedOrUnsatisfied = satisfiedOrUnsatisfied;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One milestone of the proposal. The money values are ints and the two times are longs, none
     * of them checked for range or sign. serviceMoney is stored next to milestoneMoney, not
     * computed from it.
     */
    public class ProposalMilestone{
        private String id;
        private String proposalId;
        /**
         * Only stored: the enclosing list is not sorted by this value, so callers that need
         * milestone order must sort the list themselves.
         */
        private int orderNum;
        private String milestoneDesc;
        private long milestoneLimitedTime;
        private int milestoneMoney;
        private int serviceMoney;
        private String createrId;
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getMilestoneDesc() {
            return milestoneDesc;
        }

        public void setMilestoneDesc(String milestoneDesc) {
            this.milestoneDesc = milestoneDesc;
        }

        public long getMilestoneLimitedTime() {
            return milestoneLimitedTime;
        }

        public void setMilestoneLimitedTime(long milestoneLimitedTime) {
            this.milestoneLimitedTime = milestoneLimitedTime;
        }

        public int getMilestoneMoney() {
            return milestoneMoney;
        }

        public void setMilestoneMoney(int milestoneMoney) {
            this.milestoneMoney = milestoneMoney;
        }

        public int getServiceMoney() {
            return serviceMoney;
        }

        public void setServiceMoney(int serviceMoney) {
            this.serviceMoney = serviceMoney;
        }

        public String getCreaterId() {
            return createrId;
        }

        public void setCreaterId(String createrId) {
            this.createrId = createrId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * total is stored separately from userTeamMembers, so it can differ from the list's size; for
     * example, total may be 3 while the list holds 2 entries or is null. Nothing here reconciles
     * the two.
     */
    public class TeamListInfo{
        private int total;
        private List<TeamMember> userTeamMembers;

        public List<TeamMember> getUserTeamMembers() {
            return userTeamMembers;
        }

        public void setUserTeamMembers(List<TeamMember> userTeamMembers) {
            this.userTeamMembers = userTeamMembers;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
