/*
 * Mutable bean for a proposal that holds three int codes and a string ID, each with a plain getter
 * and setter.
 */
package com.netease.nim.uikit.api.model.sdyk;

public class ProposalInfo {

    /**
     * The int codes have no constants or range checks here and read 0 when unset.
     */
    private int personalOrTeam;
    /**
     * 团队或者个人字段
     */

    private int hourOrMilestone;
    /**
     * 计费方式字段
     */

    private int proposalType;
    /**
     * Stays null until set; no format is enforced.
     */
    private String proposalId;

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
}
