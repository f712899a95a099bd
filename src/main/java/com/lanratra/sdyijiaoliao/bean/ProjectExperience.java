/*
 * Holds one past-project entry for a user as mutable fields with plain getters and setters, with
 * no validation or derived values. The end time is a long that defaults to 0, while the creation
 * and update times are Strings that start as null, so the two kinds of time are read and compared
 * differently.
 */
package com.lanratra.sdyijiaoliao.bean;

public class ProjectExperience {

    private String projectExprerienceId;
    /**
     * userId links the entry to a user only as text; nothing here checks that it is set.
     */
    private String userId;
    private String projectExprerienceName;
    private String businessAddress;
    private long projectExprerienceEnd;
    private String industry;
    private String skill;
    private String introduce;
    /**
     * The file and picture locations are single strings, so each entry holds one value of each.
     */
    private String projectFileUrl;
    private String picUrl;
    private String createTime;
    private String updateTime;

    public String getProjectExprerienceId() {
        return projectExprerienceId;
    }

    public void setProjectExprerienceId(String projectExprerienceId) {
        this.projectExprerienceId = projectExprerienceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectExprerienceName() {
        return projectExprerienceName;
    }

    public void setProjectExprerienceName(String projectExprerienceName) {
        this.projectExprerienceName = projectExprerienceName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProjectFileUrl() {
        return projectFileUrl;
    }

    public void setProjectFileUrl(String projectFileUrl) {
        this.projectFileUrl = projectFileUrl;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Returns 0 for an entry whose end time was never set, which cannot be told apart from an
     * explicit 0.
     */
    public long getProjectExprerienceEnd() {
        return projectExprerienceEnd;
    }

    public void setProjectExprerienceEnd(long projectExprerienceEnd) {
        this.projectExprerienceEnd = projectExprerienceEnd;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


}
