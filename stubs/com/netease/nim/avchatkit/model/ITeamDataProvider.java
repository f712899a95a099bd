// Stand-in for the call kit's team data provider (the app implements it in SdyApplication).
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {

    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
