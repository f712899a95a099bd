// Stand-in for the IM cloud SDK's TeamService: in-memory, no cloud.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.RequestFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * Teams (kept by ImStore.putTeam) and their members.
 */
public interface TeamService {

    /** The team with that id, or null. */
    Team queryTeamBlock(String teamId);

    /** The teams the logged-in account belongs to. */
    List<Team> queryTeamListBlock();

    int queryTeamCountByTypeBlock(TeamTypeEnum type);

    /** The team's members; empty for an unknown team. */
    List<TeamMember> queryMemberListBlock(String teamId);

    /** Who has read a team message; fails (code 404) for a message not sent to a known team. */
    RequestFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message);
}
