// Stand-in for the IM cloud SDK's MsgStatusEnum: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail
}
