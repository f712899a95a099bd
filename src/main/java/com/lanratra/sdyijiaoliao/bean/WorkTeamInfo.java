/*
 * Carries one work team's data as plain fields with direct getters and setters, with no checks and
 * no computed values. Its fields, types and accessors match WorkGroupInfo exactly, yet the classes
 * share no supertype beyond Object, so values move between them only by copying each field. It
 * does not implement Serializable, unlike UserProfile.
 */
package com.lanratra.sdyijiaoliao.bean;

public class WorkTeamInfo {



    private String id;
    /**
     * tId and id are independent Strings, and the tId accessors keep the lowercase t (gettId,
     * settId).
     */
    private String tId;
    private String groupOwnId;
    /**
     * createTime and updateTime default to 0 and change only through their own setters; updating
     * one leaves the other as it was.
     */
    private long createTime;
    private String groupName;
    private String industryNames;
    private String skillIds;
    private String groupPic;
    private String groupDesc;
    /**
     * status, groupType and auditType accept any int value, negatives included.
     */
    private int status;
    private int groupType;
    private String custom;
    private String wyResult;
    private long updateTime;
    private int auditType;
    /**
     * groupMemberNum is stored as given and is not counted from anything, since this class has no
     * member list.
     */
    private int groupMemberNum;
    /**
     * The three charge fields are separate Strings; nothing here adds them up or checks that they
     * are numbers.
     */
    private String chargePre;
    private String chargeToll;
    private String chargeLast;

    /**
     * skillNames and industryIds sit after the other fields but are ordinary fields; skillNames is
     * not derived from skillIds, nor industryNames from industryIds.
     */
    private String skillNames;

    private String industryIds;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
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

    public String getChargePre() {
        return chargePre;
    }

    public void setChargePre(String chargePre) {
        this.chargePre = chargePre;
    }

    public String getChargeToll() {
        return chargeToll;
    }

    public void setChargeToll(String chargeToll) {
        this.chargeToll = chargeToll;
    }

    public String getChargeLast() {
        return chargeLast;
    }

    /**
     * setChargeLast stores its argument directly, null included, and leaves chargePre and
     * chargeToll untouched.
     */
    public void setChargeLast(String chargeLast) {
        this.chargeLast = chargeLast;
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
}
