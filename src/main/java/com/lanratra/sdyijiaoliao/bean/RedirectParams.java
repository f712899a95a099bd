/*
 * Read-only set of target ids and names that a push message can point at. Fields missing from the
 * parsed JSON stay null, and the two ints stay 0.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * Where a system push message leads (parsed from SystemPushMsg.redirectParams).
 */
public class RedirectParams {

    private String projId;
    private String proposalId;
    /**
     * The getter for tId is gettId, so only the letter after get stays lowercase.
     */
    private String tId;
    private String contractId;
    private String contractName;
    private String groupId;
    /**
     * Each from/to pair keeps an id together with its display name.
     */
    private String fromId;
    private String fromName;
    private String toId;
    private String toName;
    private String toTeamId;
    private String toTeamName;
    private String nickName;
    /**
     * Both are ints, so a missing value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int personalOrTeam;
    private int evaluateType;

    public String getProjId() {
        return projId;
    }

    public String getProposalId() {
        return proposalId;
    }

    public String gettId() {
        return tId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToId() {
        return toId;
    }

    public String getToName() {
        return toName;
    }

    public String getToTeamId() {
        return toTeamId;
    }

    public String getToTeamName() {
        return toTeamName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPersonalOrTeam() {
        return personalOrTeam;
    }

    public int getEvaluateType() {
        return evaluateType;
    }
}
