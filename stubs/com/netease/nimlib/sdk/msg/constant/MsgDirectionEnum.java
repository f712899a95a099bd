// Stand-in for the IM cloud SDK's MsgDirectionEnum: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    /** Sent by this account. */
    Out,
    /** Received from someone else. */
    In
}
