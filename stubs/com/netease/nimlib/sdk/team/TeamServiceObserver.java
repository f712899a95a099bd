// Stand-in for the IM cloud SDK's team observers: in-memory, no cloud.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamServiceObserver {

    /** Teams created or changed. */
    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);

    /** A team removed. */
    void observeTeamRemove(Observer<Team> observer, boolean register);
}
