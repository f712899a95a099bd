// Stand-in for the IM cloud SDK's NIMSDK: in-memory, no cloud.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

public class NIMSDK {

    public static TeamService getTeamService() {
        return NIMClient.getService(TeamService.class);
    }
}
