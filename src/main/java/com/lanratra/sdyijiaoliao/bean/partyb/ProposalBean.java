/*
 * Holds one row of a proposal list, the element type that CollectedProposal.ArchivesProposalList
 * carries, with plain accessors. createTime is a long, and personalOrTeam, proposalType and status
 * are ints that read as 0 when unset.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

public class ProposalBean {

    /**
     * createTime is a long here while PartyBTeamEntity keeps createTime as a String, so fields
     * with the same name need different handling.
     */
    private long createTime;
    private int personalOrTeam;
    private String position;
    private String projId;
    private String projName;
    /**
     * proposalId and projId are Strings and stay null until set.
     */
    private String proposalId;
    private int proposalType;
    private int status;

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public int getPersonalOrTeam() {
        return personalOrTeam;
    }

    public void setPersonalOrTeam(int personalOrTeam) {
        this.personalOrTeam = personalOrTeam;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getProposalType() {
        return proposalType;
    }

    public void setProposalType(int proposalType) {
        this.proposalType = proposalType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
