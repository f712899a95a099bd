/*
 * Holds one team record as plain fields, with getters and setters that store and return values
 * without checks or conversion. Identifiers, createTime and the two charge fields are kept as
 * Strings. status, groupType, auditType and groupMemberNum are ints, and updateTime is a long, so
 * the two time fields need different handling.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

public class PartyBTeamEntity {

    private String id;
    /**
     * tId is kept as a String separate from id, and its accessors gettId and settId use the name
     * as it stands.
     */
    private String tId;
    private String groupOwnId;
    private String createTime;
    private String groupName;
    /**
     * industryIds and skillIds are each a single String, not a list, alongside industryNames and
     * skillNames. Nothing here keeps the id and name strings in step, so a caller that changes one
     * must also update the other.
     */
    private String industryIds;
    private String skillIds;
    private String groupPic;
    private String groupDesc;
    /**
     * Primitive int fields start at 0 when never set, so an explicit 0 cannot be told apart from a
     * missing value. String fields start as null instead.
     */
    private int status;
    private int groupType;
    private String industryNames;
    private String skillNames;
    private String custom;
    private String wyResult;
    /**
     * updateTime is a long while createTime is a String, so comparing the two requires converting
     * one of them first.
     */
    private long updateTime;
    private int auditType;
    /**
     * groupMemberNum changes only through its setter; nothing here counts members.
     */
    private int groupMemberNum;
    /**
     * chargeUp and chargeDown are Strings, so any numeric comparison needs parsing first. Compared
     * as text, "9" sorts after "10".
     */
    private String chargeUp;
    private String chargeDown;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
