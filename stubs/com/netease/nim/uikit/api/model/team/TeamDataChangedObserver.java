// Stand-in for the IM UI kit's TeamDataChangedObserver, written from this project's callers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamDataChangedObserver {

    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
