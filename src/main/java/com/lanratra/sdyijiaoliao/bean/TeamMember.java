/*
 * Read-only nickname and head picture of one team member, as listed in TeamMembers.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A member of a team.
 */
public class TeamMember {

    private String nickName;
    private String headpic;

    public String getNickName() {
        return nickName;
    }

    public String getHeadpic() {
        return headpic;
    }
}
