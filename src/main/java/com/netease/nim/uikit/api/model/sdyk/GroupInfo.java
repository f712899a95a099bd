/*
 * Mutable bean that bundles a group's contract details with its proposal, project and two
 * party-user objects. Every getter returns the field exactly as set, with no checks. Object fields
 * stay null until set.
 */
package com.netease.nim.uikit.api.model.sdyk;

public class GroupInfo {

    private String contractId;
    /**
     * Plain int codes; this class defines no constants for them, and each reads 0 if never set.
     */
    private int contractType;
    private int groupType;
    private ProposalInfo proposalInfo;
    /**
     * Kept as an int rather than a boolean; no values are given meaning here.
     */
    private int isProposal;
    private ProjInfo projInfo;
    /**
     * Party A and party B use separate entity types, so they cannot be swapped through these
     * setters.
     */
    private PartyAUserEntity partyAUser;
    private PartyBUserEntity partyBUser;


    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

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

    public PartyAUserEntity getPartyAUser() {
        return partyAUser;
    }

    public void setPartyAUser(PartyAUserEntity partyAUser) {
        this.partyAUser = partyAUser;
    }

    public PartyBUserEntity getPartyBUser() {
        return partyBUser;
    }

    public void setPartyBUser(PartyBUserEntity partyBUser) {
        this.partyBUser = partyBUser;
    }
}
