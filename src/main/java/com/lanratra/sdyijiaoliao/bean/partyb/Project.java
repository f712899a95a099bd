/*
 * Holds a project summary, the type ProposalDtail carries, with plain accessors that store and
 * return values unchanged. Unlike PojectMap, the proposal amounts here are Strings and
 * milestoneProjBudget is a long. Moving values between the two classes therefore needs parsing for
 * the amounts and a narrowing cast for the budget. Number fields default to 0 and String fields to
 * null until set.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

public class Project {

    private String projName;
    private String projId;
    private long releaseTime;
    private String communicationProposalNum;
    /**
     * The three amounts are Strings, so comparing them as text misorders numbers; "9.5" compares
     * greater than "10".
     */
    private String proposalAvgAmount;
    private String proposalMinAmount;
    private String proposalMaxAmount;
    private String proposalNum;
    private String projDesc;
    private String projFirstIndustryName;
    /**
     * paymentType is an int, so an unset value reads as 0.
     */
    private int paymentType;
    private String skillName;
    /**
     * This long holds budgets above 2147483647, which the int field of the same name in PojectMap
     * cannot.
     */
    private long milestoneProjBudget;
    /**
     * milestoneProjPartybLevel is an int and reads as 0 until set.
     */
    private int milestoneProjPartybLevel;

    public long getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(long milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    public int getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public String getProposalAvgAmount() {
        return proposalAvgAmount;
    }

    public void setProposalAvgAmount(String proposalAvgAmount) {
        this.proposalAvgAmount = proposalAvgAmount;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getProposalMinAmount() {
        return proposalMinAmount;
    }

    public void setProposalMinAmount(String proposalMinAmount) {
        this.proposalMinAmount = proposalMinAmount;
    }

    public String getProposalNum() {
        return proposalNum;
    }

    public void setProposalNum(String proposalNum) {
        this.proposalNum = proposalNum;
    }

    public String getProjFirstIndustryName() {
        return projFirstIndustryName;
    }

    public void setProjFirstIndustryName(String projFirstIndustryName) {
        this.projFirstIndustryName = projFirstIndustryName;
    }

    public String getCommunicationProposalNum() {
        return communicationProposalNum;
    }

    public void setCommunicationProposalNum(String communicationProposalNum) {
        this.communicationProposalNum = communicationProposalNum;
    }

    public String getProposalMaxAmount() {
        return proposalMaxAmount;
    }

    public void setProposalMaxAmount(String proposalMaxAmount) {
        this.proposalMaxAmount = proposalMaxAmount;
    }

}
