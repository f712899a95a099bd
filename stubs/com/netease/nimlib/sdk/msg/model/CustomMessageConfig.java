// Stand-in for the IM cloud SDK's CustomMessageConfig: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.model;

/**
 * Per-message switches. Everything is on unless turned off.
 */
public class CustomMessageConfig {

    /** A received message adds to the unread count of its recent contact. */
    public boolean enableUnreadCount = true;

    /** The message is kept in the session's history. */
    public boolean enableHistory = true;

    /** The message is synced to the sender's other clients. */
    public boolean enableSelfSync = true;
}
