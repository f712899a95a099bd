// Stand-in for the IM UI kit's TeamHelper, written from this project's callers.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public class TeamHelper {

    /** The member's name (also for my own account). */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    /** As getDisplayNameWithoutMe, but my own account reads "我". */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(teamId, account);
    }
}
