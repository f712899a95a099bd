/*
 * Holds one chat group's record: owner, name, industry and skill ids and names, picture,
 * description, status, type, fees, audit mode, member count, timestamps and a few unlabeled text
 * fields. All fields are private with plain getters and setters that store values unchanged. The
 * comma-separated id lists and numeric codes therefore reach callers exactly as they were set.
 */
package com.lanratra.sdyijiaoliao.bean;

public class UserGroup {

    /**
     * groupOwnId : 群主ID
     * groupName : 群组名称
     * industryIds : 行业ID
     * skillIds : 技能ID
     * groupPic : 群头像
     * groupDesc : 群描述
     * status : 有效标记
     * groupType : 群组类型 1.普通群 2.项目群
     * createTime : 群创建时间
     */

    /*::::::::::::::::::::::::::::AppUserGroup::::::::::::::::::::::::::::::::::::::::::::::*/
    private String id;      /*id*/
    private String groupOwnId;       /*群主ID*/
    private String groupName;        /*群组名称*/
    /**
     * Both id lists are single comma-separated Strings, such as "3,7,12", so callers split on the
     * comma to get individual ids.
     */
    private String industryIds;      /*行业ID，逗号分隔*/
    private String skillIds;         /*技能ID，,逗号分隔*/
    private String groupPic;         /*群头像*/
    private String groupDesc;        /*群描述*/
    /**
     * A primitive int, so an unset status reads 0.
     */
    private int status;              /*有效标记*/
    /**
     * groupType is text although its codes are numbers, so it must be compared as "1", "2" or "-1"
     * rather than as ints. The key list above does not include -1.
     */
    private String groupType;        /*群组类型 1-普通群,2-项目群,-1-招聘群*/
    private String custom;
    private String wyResult;
    /**
     * Both timestamps are longs that read 0 when unset.
     */
    private long createTime;
    private long updateTime;         /*更新时间*/
    /**
     * chargePre and chargeToll are text amounts, so any fee arithmetic needs a parse first.
     * chargeLast, per its comment, holds explanatory text.
     */
    private String chargePre; //前置费
    private String chargeToll;  //通行费
    private String chargeLast;  //明细说明
    /**
     * When unset, auditType reads 0, which is neither of the two listed modes.
     */
    private int auditType;  //审核类型 可免审核1、需人工审核2
    private String industryNames;//行业名称
    private String skillNames;//技能名称
    /**
     * An int that reads 0 when unset.
     */
    private int groupMemberNum;//成员数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * tId is declared among the methods, but field order has no effect. Its accessors gettId and
     * settId give the bean property name tId, so renaming either changes that name.
     */
    private String tId;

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

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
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
