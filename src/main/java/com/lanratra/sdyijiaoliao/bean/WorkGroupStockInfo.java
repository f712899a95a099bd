/*
 * Holds one group member's displayed details (nickname, mobile, headpic, money and project times,
 * skills and industries) alongside a nested UserGroupMember object. That object carries groupId,
 * memberUserId, role, stock and state values of its own. Every member is a plain field with direct
 * getters and setters; nothing is computed, validated or copied. UserGroupMember is a non-static
 * inner class, so every instance is bound to an enclosing WorkGroupStockInfo and has to be created
 * through one, as in outer.new UserGroupMember().
 */
package com.lanratra.sdyijiaoliao.bean;

public class WorkGroupStockInfo {


    /**
     * secoundIndustries keeps this spelling in its accessors too, and firstIndustries is a
     * separate String; neither is derived from the other.
     */
    private String secoundIndustries;
    /**
     * 工作组成员信息
     */
    private UserGroupMember userGroupMember;

    /**
     * id
     */
    private String id;

    /**
     * 昵称
     */
    private String nickName;


    /**
     * 手机号
     */
    private String  mobile;

    /**
     * 头像
     */
    private String  headpic;

    /**
     * 合同总金额（含税）
     */
    private String  totalMoney;

    /**
     * 最近项目时间
     */
    private long lastProjectTime;

    /**
     * 职务
     */
    private String jobTitle;

    /**
     * 自我介绍
     */
    private String selfIntroduction;

    /**
     * 从业技能
     */
    private String  skills;


    /**
     * userType and authType are plain ints; neither setter restricts its value, and an unset
     * object reports 0 for both.
     */
    private int userType;

    /**
     * 是否为创建者
     */
    private int authType;


    /**
     * 所属项目收费
     */
    private String charge;

    private String firstIndustries;

    /**
     * jid is a String here while UserProfile's jId is an int, so copying a value between the two
     * classes needs a conversion.
     */
    private String jid;

    private long finishProjectTime;

    /**
     * ownerId is kept apart from the nested member's memberUserId and groupId, and no check ties
     * these values together.
     */
    private String ownerId;

    public String getSecoundIndustries() {
        return secoundIndustries;
    }

    public void setSecoundIndustries(String secoundIndustries) {
        this.secoundIndustries = secoundIndustries;
    }

    public UserGroupMember getUserGroupMember() {
        return userGroupMember;
    }

    public void setUserGroupMember(UserGroupMember userGroupMember) {
        this.userGroupMember = userGroupMember;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getFirstIndustries() {
        return firstIndustries;
    }

    public void setFirstIndustries(String firstIndustries) {
        this.firstIndustries = firstIndustries;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getLastProjectTime() {
        return lastProjectTime;
    }

    public void setLastProjectTime(long lastProjectTime) {
        this.lastProjectTime = lastProjectTime;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public long getFinishProjectTime() {
        return finishProjectTime;
    }

    public void setFinishProjectTime(long finishProjectTime) {
        this.finishProjectTime = finishProjectTime;
    }


    /**
     * 从业人员信息
     */
    public  class UserGroupMember{
        /**
         * The inner fields overlap the outer ones only by name: id and tId here are separate from
         * the outer id, and memberUserPic is separate from the outer headpic, so updating one side
         * leaves the other unchanged.
         */
        private String id;
        private String groupId;
        private String memberUserId;
        /**
         * role, stockStatus, state and teamState are ints with no range check, and each is 0 on a
         * new instance.
         */
        private int role;
        private String stockRight;
        /**
         * stockRight and stockRightTmp are two independent Strings; setting one leaves the other
         * as it was, and nothing in this class copies one into the other.
         */
        private String stockRightTmp;
        private int stockStatus;
        private String duty;
        /**
         * contactStatus is a String, while state and teamState are ints, so it has to be compared
         * as text.
         */
        private String contactStatus;
        private int state;
        /**
         * createTime defaults to 0 and changes only through setCreateTime.
         */
        private long createTime;


        private String memberUserPic;
        private int teamState;
        private String tId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getMemberUserId() {
            return memberUserId;
        }

        public void setMemberUserId(String memberUserId) {
            this.memberUserId = memberUserId;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getStockRight() {
            return stockRight;
        }

        public void setStockRight(String stockRight) {
            this.stockRight = stockRight;
        }

        public String getStockRightTmp() {
            return stockRightTmp;
        }

        public void setStockRightTmp(String stockRightTmp) {
            this.stockRightTmp = stockRightTmp;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(int stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getContactStatus() {
            return contactStatus;
        }

        public void setContactStatus(String contactStatus) {
            this.contactStatus = contactStatus;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMemberUserPic() {
            return memberUserPic;
        }

        public void setMemberUserPic(String memberUserPic) {
            this.memberUserPic = memberUserPic;
        }

        public int getTeamState() {
            return teamState;
        }

        public void setTeamState(int teamState) {
            this.teamState = teamState;
        }

        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
