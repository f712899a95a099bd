// Stand-in for the IM cloud SDK's SystemMessageStatus: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.constant;

/**
 * What the user did with a system message: nothing yet, or ignored it.
 */
public enum SystemMessageStatus {
    init,
    ignored
}
