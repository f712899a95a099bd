/*
 * Holds one project's listing data as plain fields with paired getters and setters and no logic.
 * Each getter returns what its setter last stored, or the Java default if nothing was set: 0 for
 * numbers and null for strings. Similar values use different types: proposal amounts are int or
 * float, while proposal, hire and related counts are Strings, so callers must not assume a single
 * numeric form.
 */
package com.lanratra.sdyijiaoliao.bean;

public class ProjectItem {
    /**
     * This is an int, while ProjectItemForB keeps a field of the same name as a String, so copying
     * between the two classes needs an explicit conversion.
     */
    private int hourProjDuration;

    private String projDesc;

    /**
     * Stored as a float, so budget values are subject to binary rounding. ProjectItemForB stores
     * the value of the same name as a String.
     */
    private float milestoneProjBudget;

    private int milestoneProjPartybLevel;

    private String projId;

    private long createTime;

    /**
     * The average is a float while the minimum and maximum amounts are ints. Nothing here derives
     * the average or checks it against them.
     */
    private float proposalAvgAmount;

    private String projName;
    private int proposalMinAmount;

    private int paymentType;
    /**
     * Held as text rather than a number, like the hire and other proposal counts below, so
     * comparing or summing them needs parsing first.
     */
    private String proposalNum;

    public int getHourProjDuration() {
        return hourProjDuration;
    }

    public void setHourProjDuration(int hourProjDuration) {
        this.hourProjDuration = hourProjDuration;
    }

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public float getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(float milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    public int getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getProposalAvgAmount() {
        return proposalAvgAmount;
    }

    public void setProposalAvgAmount(float proposalAvgAmount) {
        this.proposalAvgAmount = proposalAvgAmount;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getProposalMinAmount() {
        return proposalMinAmount;
    }

    public void setProposalMinAmount(int proposalMinAmount) {
        this.proposalMinAmount = proposalMinAmount;
    }

    public String getProposalNum() {
        return proposalNum;
    }

    public void setProposalNum(String proposalNum) {
        this.proposalNum = proposalNum;
    }

    /**
     * hireNum is declared further down. Java lets a method body refer to a field declared later in
     * the class, so the position of the declarations has no effect.
     */
    public String getHireNum() {
        return hireNum;
    }

    public void setHireNum(String hireNum) {
        this.hireNum = hireNum;
    }

    public String getCommunicationProposalNum() {
        return communicationProposalNum;
    }

    public void setCommunicationProposalNum(String communicationProposalNum) {
        this.communicationProposalNum = communicationProposalNum;
    }

    public String getSatisfiedProposalNum() {
        return satisfiedProposalNum;
    }

    public void setSatisfiedProposalNum(String satisfiedProposalNum) {
        this.satisfiedProposalNum = satisfiedProposalNum;
    }

    private String hireNum;
    private String communicationProposalNum;
    private String satisfiedProposalNum;
    private int proposalMaxAmount;

    /**
     * A primitive int defaults to 0 when never set, so a status of 0 cannot be told apart from an
     * unset one.
     */
    private int status;

    public int getProposalMaxAmount() {
        return proposalMaxAmount;
    }

    public void setProposalMaxAmount(int proposalMaxAmount) {
        this.proposalMaxAmount = proposalMaxAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
