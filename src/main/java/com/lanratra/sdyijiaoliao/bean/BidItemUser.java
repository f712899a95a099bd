/*
 * Carries one proposal entry together with the proposer's profile and, separately, a team profile,
 * as plain mutable data with no logic. The entry points to UserInfo, its own inner class, and to
 * BidTeamInfo. Both start as null and are only filled through their setters, so readers must check
 * them before use. Integer fields default to 0 when never set.
 */
package com.lanratra.sdyijiaoliao.bean;

public class BidItemUser {

    private String proposalUserId;
    private String tId;
    private String proposalId;
    /**
     * satisfiedOrUnsatisfied and personalOrTeam are plain ints with no range enforced, so any int
     * value is accepted.
     */
    private int satisfiedOrUnsatisfied;
    private int personalOrTeam;
    private String proposalLatter;
    private String contractName;
    /**
     * Holds an instance of the inner class below. Because UserInfo is not static, each UserInfo
     * must be created through an enclosing BidItemUser, e.g. outer.new UserInfo().
     */
    private UserInfo userInfo;
    private int proposalType;
    private int status;
    /**
     * Kept alongside userInfo rather than replacing it. No code here ties which of the two is
     * filled to personalOrTeam, so callers decide that themselves.
     */
    private BidTeamInfo teamInfo;

    public BidTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(BidTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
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

    public String getProposalUserId() {
        return proposalUserId;
    }

    public void setProposalUserId(String proposalUserId) {
        this.proposalUserId = proposalUserId;
    }

    public String getProposalLatter() {
        return proposalLatter;
    }

    public void setProposalLatter(String proposalLatter) {
        this.proposalLatter = proposalLatter;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public int getProposalType() {
        return proposalType;
    }

    public void setProposalType(int proposalType) {
        this.proposalType = proposalType;
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public int getSatisfiedOrUnsatisfied() {
        return satisfiedOrUnsatisfied;
    }

    public void setSatisfiedOrUnsatisfied(int satisfiedOrUnsatisfied) {
        this.satisfiedOrUnsatisfied = satisfiedOrUnsatisfied;
    }

    /**
     * These accessors follow the field name tId as it stands, giving gettId and settId.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This is an inner (non-static) class, so every instance keeps a hidden reference to the
     * BidItemUser that created it and cannot be built without one.
     */
    public class UserInfo{
        private String headpic;
        private String nickName;
        private String userId;
        /**
         * Stored as a String, not as a BaseResume object, so callers that need the structured
         * resume must convert it themselves.
         */
        private String baseResume;
        private String skillNames;
        private int releaseProjNum;
        private String industryNames;
        /**
         * createTime is a long holding whatever number is supplied; nothing here converts or
         * validates it.
         */
        private long createTime;
        private int hireProjNum;
        private String position;
        private int hourProjNum;
        /**
         * This is the only fractional value in UserInfo; the project counters around it are ints
         * and default to 0.
         */
        private float payProjAmount;
        private int mayApplyProjNum;

        public int getMayApplyProjNum() {
            return mayApplyProjNum;
        }

        public void setMayApplyProjNum(int mayApplyProjNum) {
            this.mayApplyProjNum = mayApplyProjNum;
        }

        public float getPayProjAmount() {
            return payProjAmount;
        }

        public void setPayProjAmount(float payProjAmount) {
            this.payProjAmount = payProjAmount;
        }

        public String getBaseResume() {
            return baseResume;
        }

        public void setBaseResume(String baseResume) {
            this.baseResume = baseResume;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public int getReleaseProjNum() {
            return releaseProjNum;
        }

        public void setReleaseProjNum(int releaseProjNum) {
            this.releaseProjNum = releaseProjNum;
        }

        public int getHourProjNum() {
            return hourProjNum;
        }

        public void setHourProjNum(int hourProjNum) {
            this.hourProjNum = hourProjNum;
        }

        public String getIndustryNames() {
            return industryNames;
        }

        public void setIndustryNames(String industryNames) {
            this.industryNames = industryNames;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHireProjNum() {
            return hireProjNum;
        }

        public void setHireProjNum(int hireProjNum) {
            this.hireProjNum = hireProjNum;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

}
