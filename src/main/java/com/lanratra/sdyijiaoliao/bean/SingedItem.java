/*
 * Holds one contract entry: its id, name and sign state, the user's id and status, a total amount,
 * a personal-or-team flag, and a nested user profile and team profile. The outer class and its
 * inner UserInfo are plain field holders whose getters and setters store and return values
 * unchanged.
 */
package com.lanratra.sdyijiaoliao.bean;

public class SingedItem {


    /**
     * contractId : 合同id
     * contractName : 合同名称
     * contractType : 合同状态 0：待签 1:已签 -1：已拒绝
     */

    private String contractId;
    private String contractName;
    /**
     * contractType is a primitive int, so a missing value reads 0, which the list above maps to
     * pending signature. An absent value and a pending one therefore look the same.
     */
    private int contractType;
    private String userId;
    /**
     * status is a second int state, separate from contractType and not described in the key list,
     * and the code does not link the two.
     */
    private int status;
    /**
     * userInfo and teamInfo are independent references, and nothing here keeps just one of them
     * set, so either, both or neither may be null.
     */
    private UserInfo userInfo;
    private InvitatedPersonbean.TeamInfo teamInfo;
    /**
     * The amount is text, so arithmetic needs a parse first.
     */
    private String totalAmount;
    /**
     * An int that reads 0 when unset; the code attaches no meaning to its values.
     */
    private int personalOrTeam;

    public InvitatedPersonbean.TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(InvitatedPersonbean.TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public int getPersonalOrTeam() {
        return personalOrTeam;
    }

    public void setPersonalOrTeam(int personalOrTeam) {
        this.personalOrTeam = personalOrTeam;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }
    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * UserInfo is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing SingedItem. Plain new UserInfo() works only inside SingedItem; elsewhere it needs
     * outer.new UserInfo().
     */
    public class UserInfo{
        private String baseResume;


        /**
         * createTime is a long and the project counts below are ints, all reading 0 when unset,
         * while payProjAmount is text.
         */
        private long createTime;
        private int hireProjNum;
        private String nickName;
        private String position;
        private String headpic;
        private String skillNames;
        private int hourProjNum;
        private int releaseProjNum;
        private String payProjAmount;
        private String industryNames;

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

        /**
         * mayApplyProjNum is declared among the methods, but field order in a Java class has no
         * effect, so it behaves like the fields above.
         */
        private int mayApplyProjNum;

        public int getMayApplyProjNum() {
            return mayApplyProjNum;
        }

        public void setMayApplyProjNum(int mayApplyProjNum) {
            this.mayApplyProjNum = mayApplyProjNum;
        }

        public String getPayProjAmount() {
            return payProjAmount;
        }

        public void setPayProjAmount(String payProjAmount) {
            this.payProjAmount = payProjAmount;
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

        public int getHireProjNum() {
            return hireProjNum;
        }

        public void setHireProjNum(int hireProjNum) {
            this.hireProjNum = hireProjNum;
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
}
