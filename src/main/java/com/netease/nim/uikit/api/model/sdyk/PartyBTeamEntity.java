/*
 * Mutable bean for a team group record. Each private field has a plain getter and setter that
 * store and return the value unchanged. Text fields stay null and numeric fields stay 0 until set.
 * Nothing here validates, parses or links fields, such as the ID strings and their matching name
 * strings.
 */
package com.netease.nim.uikit.api.model.sdyk;

public class PartyBTeamEntity {
    private String id;//团队ID
    /**
     * Held separately from id; nothing in this class relates the two.
     */
    private String tId;
    private String groupOwnId;//群主ID
    /**
     * Creation time is kept as a String while updateTime is a long, so comparing the two needs a
     * conversion first.
     */
    private String createTime;//创建时间
    private String groupName;//群名称
    /**
     * Each ID list is held as one string; splitting it into single IDs is left to callers.
     */
    private String industryIds;//行业领域ID串
    private String skillIds;//技能ID串
    private String groupPic;//群头像
    private String groupDesc;//群简介
    /**
     * Status, group type and audit type are bare int codes with no constants defined here.
     */
    private int status;//状态
    private int groupType;//群类型
    private String industryNames;//行业领域名称
    private String skillNames;//技能名称
    private String custom;//自定义消息
    /**
     * Kept as raw text; no parsing happens in this class.
     */
    private String wyResult;
    private long updateTime;//更新时间
    private int auditType;//审核方式
    /**
     * Stored count only; it is not derived from any member list.
     */
    private int groupMemberNum;//人数
    /**
     * Both charge values are strings, so any numeric comparison between them needs parsing first.
     */
    private String chargeUp;
    private String chargeDown;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor names follow the field name tId directly, giving gettId and settId.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getGroupOwnId() {
        return groupOwnId;
    }

    public void setGroupOwnId(String groupOwnId) {
        this.groupOwnId = groupOwnId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public String getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(String skillIds) {
        this.skillIds = skillIds;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public void setIndustryNames(String industryNames) {
        this.industryNames = industryNames;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public void setSkillNames(String skillNames) {
        this.skillNames = skillNames;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getWyResult() {
        return wyResult;
    }

    public void setWyResult(String wyResult) {
        this.wyResult = wyResult;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public int getGroupMemberNum() {
        return groupMemberNum;
    }

    public void setGroupMemberNum(int groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public String getChargeUp() {
        return chargeUp;
    }

    public void setChargeUp(String chargeUp) {
        this.chargeUp = chargeUp;
    }

    public String getChargeDown() {
        return chargeDown;
    }

    public void setChargeDown(String chargeDown) {
        this.chargeDown = chargeDown;
    }
}
