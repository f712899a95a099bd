package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * The members of a team, as sent with the team detail.
 */
public class TeamMembers {

    private List<TeamMember> list;

    public List<TeamMember> getList() {
        return list;
    }

    public void setList(List<TeamMember> list) {
        this.list = list;
    }
}
