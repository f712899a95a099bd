// Stand-in for the IM cloud SDK's CustomNotification: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.model;

/**
 * A notice the server pushes to an account outside any chat: not kept, not counted as unread.
 */
public class CustomNotification {

    private final String content;

    public CustomNotification(String content) {
        this.content = content;
    }

    /** What the sender put in, as the text it was sent as (JSON for the app server's notices). */
    public String getContent() {
        return content;
    }
}
