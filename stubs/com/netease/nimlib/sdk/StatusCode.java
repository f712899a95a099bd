// Stand-in for the IM cloud SDK's StatusCode: in-memory, no cloud.
package com.netease.nimlib.sdk;

/**
 * The login state of the IM client.
 */
public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    PWD_ERROR;

    /**
     * True when the client will not log in again by itself, so the user has to.
     */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
