/*
 * Data holder for a group's custom message payload. It bundles the group type, a proposal flag,
 * the party B team, proposal and project details, and two party users. Each field has a plain
 * getter and setter with no validation, and object fields stay null until they are set.
 */
package com.netease.nim.uikit.customdefmodel;

/**
 * 群 自定义消息实体
 */

public class GroupInfo {

    private int groupType;
    /**
     * Stored as an int flag rather than a boolean; the accepted values are not defined here.
     */
    private int isProposal;
    private PartyBTeam partyBTeam;
    private ProposalInfo proposalInfo;
    private ProjInfo projInfo;
    private User partyAUser,partyBUser;


    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public ProposalInfo getProposalInfo() {
        return proposalInfo;
    }

    public void setProposalInfo(ProposalInfo proposalInfo) {
        this.proposalInfo = proposalInfo;
    }

    public int getIsProposal() {
        return isProposal;
    }

    public void setIsProposal(int isProposal) {
        this.isProposal = isProposal;
    }

    public ProjInfo getProjInfo() {
        return projInfo;
    }

    public void setProjInfo(ProjInfo projInfo) {
        this.projInfo = projInfo;
    }

    public User getPartyAUser() {
        return partyAUser;
    }

    public void setPartyAUser(User partyAUser) {
        this.partyAUser = partyAUser;
    }

    public User getPartyBUser() {
        return partyBUser;
    }

    public void setPartyBUser(User partyBUser) {
        this.partyBUser = partyBUser;
    }

    public PartyBTeam getPartyBTeam() {
        return partyBTeam;
    }

    public void setPartyBTeam(PartyBTeam partyBTeam) {
        this.partyBTeam = partyBTeam;
    }
}
