// Stand-in for the call kit's call tile model: one seat of a multi-person call.
package com.netease.nim.avchatkit.teamavchat.module;

public class TeamAVChatItem {

    /**
     * 1 a member's tile, 2 an empty seat.
     */
    public int type;

    public String teamId;

    public String account;

    public int volume;

    public TeamAVChatItem(int type, String teamId, String account) {
        this.type = type;
        this.teamId = teamId;
        this.account = account;
    }
}
