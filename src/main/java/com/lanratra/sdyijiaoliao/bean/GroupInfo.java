/*
 * Bundles a work team's details, its members, a collect flag with its id, and the group's
 * evaluation figures, all through plain accessors with no checks.
 */
package com.lanratra.sdyijiaoliao.bean;

public class GroupInfo {

    private WorkTeamInfo teamInfo;
    /**
     * Collect state is kept twice, as this int flag and as collectId; the setters update them
     * independently, so callers must keep the two consistent.
     */
    private int isCollect;
    private TeamMembers teamMembers;
    private UserGroupAccount userGroupAccount;

    private String collectId;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public UserGroupAccount getUserGroupAccount() {
        return userGroupAccount;
    }

    public void setUserGroupAccount(UserGroupAccount userGroupAccount) {
        this.userGroupAccount = userGroupAccount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public TeamMembers getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(TeamMembers teamMembers) {
        this.teamMembers = teamMembers;
    }

    public WorkTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(WorkTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * Score and count are held as strings, so any comparison or arithmetic needs parsing first. As
     * a non-static inner class it can only be created with a GroupInfo enclosing instance.
     */
    public class UserGroupAccount {
        private String evaluateScore;

        private String evaluateNum;

        public String getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(String evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(String evaluateNum) {
            this.evaluateNum = evaluateNum;
        }
    }
}
