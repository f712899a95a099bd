// Stand-in for the IM cloud SDK's TeamMsgAckInfo: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

/**
 * Who in a team has read a message and who has not.
 */
public class TeamMsgAckInfo {

    private final List<String> ackAccountList;
    private final List<String> unAckAccountList;

    public TeamMsgAckInfo(List<String> ackAccountList, List<String> unAckAccountList) {
        this.ackAccountList = ackAccountList;
        this.unAckAccountList = unAckAccountList;
    }

    public List<String> getAckAccountList() {
        return ackAccountList;
    }

    public List<String> getUnAckAccountList() {
        return unAckAccountList;
    }
}
