// Stand-in for the IM cloud SDK's Team: in-memory, no cloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public interface Team {

    String getId();

    String getName();

    TeamTypeEnum getType();

    /** Extension set by the team's owner. */
    String getExtension();

    /** Extension set by the app's server. */
    String getExtServer();
}
