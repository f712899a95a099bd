/*
 * Groups what a proposal detail needs: the Proposal, its Project, a PartyAUserEntity, a
 * PartyBUserEntity and a list of proposalFile entries. All five are stored and returned by
 * reference, so edits to a returned object or list show up in this holder.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

import java.util.List;

public class ProposalDtail {

    private Proposal proposal;
    private PartyAUserEntity partyAUserEntity;
    private Project project;
    private PartyBUserEntity partyBUserEntity;
    /**
     * The list is returned as stored and is null until setProposalFiles runs, so callers that
     * iterate it must check for null first.
     */
    private List<proposalFile> proposalFiles;

    public List<proposalFile> getProposalFiles() {
        return proposalFiles;
    }

    public void setProposalFiles(List<proposalFile> proposalFiles) {
        this.proposalFiles = proposalFiles;
    }

    public Proposal getProposal() {
        return proposal;
    }

    public void setProposal(Proposal proposal) {
        this.proposal = proposal;
    }

    public PartyAUserEntity getPartyAUserEntity() {
        return partyAUserEntity;
    }

    public void setPartyAUserEntity(PartyAUserEntity partyAUserEntity) {
        this.partyAUserEntity = partyAUserEntity;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public PartyBUserEntity getPartyBUserEntity() {
        return partyBUserEntity;
    }

    public void setPartyBUserEntity(PartyBUserEntity partyBUserEntity) {
        this.partyBUserEntity = partyBUserEntity;
    }
}
