/*
 * Holds one person's profile alongside an invitation id and state: industries, account type,
 * earnings, project history, display details, contact and proposal identifiers, and a nested
 * charge object. Every member is a private field with a getter and setter that store and return
 * the value unchanged. There are no validation, defaults or derived values, so whatever fills the
 * object decides what each field means.
 */
package com.lanratra.sdyijiaoliao.bean;

public class RecommandInvator {


    /**
     * inviteId : 邀请id
     * inviteType : 邀请状态 0：未邀请 1：已邀请 2：已拒绝
     * firstIndustrie : 第一个擅长行业
     * secoundIndustrie  : 第二个擅长行业
     * userType : 账户类型1：普通 2：认证 3：vip
     * totalMoney ： "3000", //总接单金额
     * finishProjectTime :已完成项目包含雇主和接点客所有项目
     * nickName :昵称
     * headpic : 头像
     * userType ：账户类型 //个人1,团队2
     * jobTitle ：头   衔
     * charge  ：按小时收费
     * skills ：友艺能力
     * selfIntroduction ：自我介绍
     * lastProjectTime ：最近一次项目时间
     */

    private String inviteId;
    /**
     * inviteType is kept as a String, so its codes compare as text, for example "1" rather than 1,
     * and an absent value stays null.
     */
    private String inviteType;
    /**
     * The field is named firstIndustries although the key list above spells it firstIndustrie. The
     * accessors follow the field, so the bean property is firstIndustries.
     */
    private String firstIndustries;
    private String secoundIndustrie;
    /**
     * userType is a primitive int, so an unset value reads 0, which none of the codes listed above
     * uses.
     */
    private int userType;
    /**
     * Money is held as text, such as "3000", so any sum or comparison needs a parse first, and a
     * null or non-numeric value must be handled there.
     */
    private String totalMoney;
    private String finishProjectTime;
    private String nickName;
    private String headpic;
    private String jobTitle;
    /**
     * charge is an object reference rather than a number, so it is null until setCharge is called.
     */
    private Charge charge;
    private String skills;
    private String selfIntroduction;
    private String lastProjectTime;
    /**
     * The fields from jid to authType have no entry in the key list, and their accessors behave
     * like the rest.
     */
    private String jid;
    private String ownerId;
    private String mobile;
    private String proposalId;
    /**
     * The field and its accessors share the spelling propsoalType, so renaming any of them changes
     * the bean property name.
     */
    private String propsoalType;
    private String id ;
    private String authType;

    public String getSecoundIndustrie() {
        return secoundIndustrie;
    }

    public void setSecoundIndustrie(String secoundIndustrie) {
        this.secoundIndustrie = secoundIndustrie;
    }

    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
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

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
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

    public String getLastProjectTime() {
        return lastProjectTime;
    }

    public void setLastProjectTime(String lastProjectTime) {
        this.lastProjectTime = lastProjectTime;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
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

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getPropsoalType() {
        return propsoalType;
    }

    public void setPropsoalType(String propsoalType) {
        this.propsoalType = propsoalType;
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

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getFinishProjectTime() {
        return finishProjectTime;
    }

    public void setFinishProjectTime(String finishProjectTime) {
        this.finishProjectTime = finishProjectTime;
    }
}
