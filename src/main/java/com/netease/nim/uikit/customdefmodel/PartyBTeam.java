/*
 * Plain bean for a team's group record: group name, owner id, group picture and proposal team id.
 * Each is a String that starts as null and has an unchecked getter and setter.
 */
package com.netease.nim.uikit.customdefmodel;

/**
 * 甲方团队群组内的甲方、服务商的人
 */


public class PartyBTeam {
    private String groupName;
    private String groupOwnId;
    private String groupPic;
    private String proposalTeamId;//提案id

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupOwnId() {
        return groupOwnId;
    }

    public void setGroupOwnId(String groupOwnId) {
        this.groupOwnId = groupOwnId;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getProposalTeamId() {
        return proposalTeamId;
    }

    public void setProposalTeamId(String proposalTeamId) {
        this.proposalTeamId = proposalTeamId;
    }
}
