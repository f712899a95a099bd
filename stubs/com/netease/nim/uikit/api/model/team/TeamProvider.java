// Stand-in for the IM UI kit's team provider (NimUIKit.getTeamProvider()), written from this project's callers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamProvider {

    /** The team known for tid, or null. */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /** Looks the team up and answers at once (the teams are kept in memory). */
    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        Team team = getTeamById(teamId);
        if (callback != null) {
            callback.onResult(team != null, team, team != null ? 200 : 404);
        }
    }

    public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
        List<TeamMember> members = NIMClient.getService(TeamService.class).queryMemberListBlock(teamId);
        if (callback != null) {
            callback.onResult(members != null, members, members != null ? 200 : 404);
        }
    }

    public List<Team> getAllTeams() {
        return NIMClient.getService(TeamService.class).queryTeamListBlock();
    }

    public List<TeamMember> getTeamMemberList(String teamId) {
        return NIMClient.getService(TeamService.class).queryMemberListBlock(teamId);
    }
}
