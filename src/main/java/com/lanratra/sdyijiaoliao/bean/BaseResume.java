/*
 * Holds one user's resume record as plain mutable fields, each with a getter and setter. Nothing
 * is computed or checked, so a getter returns exactly the last value set, or the Java default (0,
 * 0.0f or null) if it was never set.
 */
package com.lanratra.sdyijiaoliao.bean;

public class BaseResume {
    /**
     * These fields carry no access modifier, so code in the same package can read and write them
     * directly without going through the setters.
     */
    String userId;
    /**
     * The three charge values are independent floats; no setter relates them to one another or
     * rejects negative values.
     */
    float chargePre;
    float chargeToll;
    float chargeLast;
    String workingHours;
    String jobTitle;
    String selfIntroduction;
    int steps;
    int state;
    int auditStatus;
    int publicState;
    int userResumeLevel;
    int isGiveVirtualMoney;

    public int getIsGiveVirtualMoney() {
        return isGiveVirtualMoney;
    }

    public void setIsGiveVirtualMoney(int isGiveVirtualMoney) {
        this.isGiveVirtualMoney = isGiveVirtualMoney;
    }

    public int getUserResumeLevel() {
        return userResumeLevel;
    }

    public void setUserResumeLevel(int userResumeLevel) {
        this.userResumeLevel = userResumeLevel;
    }

    public int getPublicState() {
        return publicState;
    }

    public void setPublicState(int publicState) {
        this.publicState = publicState;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * The accessor pair is named getSelfIntroductio and setSelfIntroductio while the field is
     * selfIntroduction, so anything that matches properties by accessor name sees a different name
     * from anything that matches by field name.
     */
    public String getSelfIntroductio() {
        return selfIntroduction;
    }

    public void setSelfIntroductio(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public float getChargePre() {
        return chargePre;
    }

    public void setChargePre(float chargePre) {
        this.chargePre = chargePre;
    }

    public float getChargeToll() {
        return chargeToll;
    }

    public void setChargeToll(float chargeToll) {
        this.chargeToll = chargeToll;
    }

    public float getChargeLast() {
        return chargeLast;
    }

    public void setChargeLast(float chargeLast) {
        this.chargeLast = chargeLast;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
