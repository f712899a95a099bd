// Stand-in for the IM UI kit's team-change observable (NimUIKit.getTeamChangedObservable()), written from
// this project's callers. It passes the SDK's team updates and removals on to the registered observers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamChangedObservable {

    private final List<TeamDataChangedObserver> observers = new ArrayList<>();
    private boolean listening;

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!observers.contains(o)) {
                observers.add(o);
            }
            listenToSdk();
        } else {
            observers.remove(o);
        }
    }

    private void listenToSdk() {
        if (listening) {
            return;
        }
        listening = true;
        TeamServiceObserver sdk = NIMClient.getService(TeamServiceObserver.class);
        sdk.observeTeamUpdate(new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> teams) {
                for (TeamDataChangedObserver o : snapshot()) {
                    o.onUpdateTeams(teams);
                }
            }
        }, true);
        sdk.observeTeamRemove(new Observer<Team>() {
            @Override
            public void onEvent(Team team) {
                for (TeamDataChangedObserver o : snapshot()) {
                    o.onRemoveTeam(team);
                }
            }
        }, true);
    }

    private synchronized List<TeamDataChangedObserver> snapshot() {
        return new ArrayList<>(observers);
    }
}
