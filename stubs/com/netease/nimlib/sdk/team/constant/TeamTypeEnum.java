// Stand-in for the IM cloud SDK's TeamTypeEnum: in-memory, no cloud.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
