/*
 * Holds one proposal record, with plain accessors that store and return values without checks. The
 * money values finalMoney and proposalTotal are Strings, while personalOrTeam, hourOrMilestone,
 * proposalType and status are ints that read as 0 when unset. Questions and answers are kept as
 * three separate String pairs.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

public class Proposal {

    private String beInviteTeamId;
    /**
     * personalOrTeam and hourOrMilestone are ints, not booleans, so the setters accept any int
     * value.
     */
    private int personalOrTeam;
    private int hourOrMilestone;
    /**
     * finalMoney and proposalTotal are Strings, so arithmetic on them needs parsing first; joined
     * with +, "100" and "50" give "10050".
     */
    private String finalMoney;
    private String feedbackMsg;
    private String inviteMsg;
    private String proposalLatter;
    /**
     * Each question and its answer are separate fields, so setting question3 does not set answer3.
     * A pair stays matched only if callers set both.
     */
    private String question3;
    private String answer3;
    private String question2;
    private String answer2;
    /**
     * contractId stays null until set, and nothing here links it to status.
     */
    private String contractId;
    /**
     * proposalType and status are ints, so a value never set reads as 0.
     */
    private int proposalType;
    private String proposalId;
    private String question1;
    private String answer1;
    /**
     * tId is kept as a String, and its accessors gettId and settId match the field name as
     * written.
     */
    private String tId;
    private String proposalUserId;
    private String proposalTotal;
    private int status;

    public String getBeInviteTeamId() {
        return beInviteTeamId;
    }

    public void setBeInviteTeamId(String beInviteTeamId) {
        this.beInviteTeamId = beInviteTeamId;
    }

    public int getPersonalOrTeam() {
        return personalOrTeam;
    }

    public void setPersonalOrTeam(int personalOrTeam) {
        this.personalOrTeam = personalOrTeam;
    }

    public int getHourOrMilestone() {
        return hourOrMilestone;
    }

    public void setHourOrMilestone(int hourOrMilestone) {
        this.hourOrMilestone = hourOrMilestone;
    }

    public String getFinalMoney() {
        return finalMoney;
    }

    public void setFinalMoney(String finalMoney) {
        this.finalMoney = finalMoney;
    }

    public String getFeedbackMsg() {
        return feedbackMsg;
    }

    public void setFeedbackMsg(String feedbackMsg) {
        this.feedbackMsg = feedbackMsg;
    }

    public String getInviteMsg() {
        return inviteMsg;
    }

    public void setInviteMsg(String inviteMsg) {
        this.inviteMsg = inviteMsg;
    }

    public String getProposalLatter() {
        return proposalLatter;
    }

    public void setProposalLatter(String proposalLatter) {
        this.proposalLatter = proposalLatter;
    }

    public String getQuestion3() {
        return question3;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public String getAnswer3() {
        return answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public int getProposalType() {
        return proposalType;
    }

    public void setProposalType(int proposalType) {
        this.proposalType = proposalType;
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public String getQuestion1() {
        return question1;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getProposalUserId() {
        return proposalUserId;
    }

    public void setProposalUserId(String proposalUserId) {
        this.proposalUserId = proposalUserId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getProposalTotal() {
        return proposalTotal;
    }

    public void setProposalTotal(String proposalTotal) {
        this.proposalTotal = proposalTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
