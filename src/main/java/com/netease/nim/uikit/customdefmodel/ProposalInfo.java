/*
 * Plain bean describing a proposal, with three integer codes (personal or team, hour or milestone,
 * proposal type) and a String id. The ints default to 0 and the id to null until their setters
 * run, and no value is checked.
 */
package com.netease.nim.uikit.customdefmodel;

/**
 * 提案
 */

public class ProposalInfo {

    private int personalOrTeam;
    private int hourOrMilestone;
    private int proposalType;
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
