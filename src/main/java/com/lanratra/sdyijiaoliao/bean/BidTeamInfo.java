/*
 * Describes one team attached to a proposal, as plain mutable fields, each with a getter and
 * setter, and no validation or derived values. BidItemUser holds one of these in its teamInfo
 * field.
 */
package com.lanratra.sdyijiaoliao.bean;

public class BidTeamInfo {

    private String teamName;
    private String teamId;
    /**
     * Industry and skill names are each kept as one String, matching the same-named fields in
     * BidItemUser.UserInfo.
     */
    private String industryNames;
    private String skillNames;
    /**
     * createTime is a long that reads 0 until it is set.
     */
    private long createTime;
    private String ownId;
    private String teamPic;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getOwnId() {
        return ownId;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public void setIndustryNames(String industryNames) {
        this.industryNames = industryNames;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamPic() {
        return teamPic;
    }

    public void setTeamPic(String teamPic) {
        this.teamPic = teamPic;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public void setSkillNames(String skillNames) {
        this.skillNames = skillNames;
    }
}
