// Stand-in for the IM cloud SDK's SystemMessage: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.model;

/**
 * A notice to this account from someone (such as a friend or team request).
 */
public class SystemMessage {

    private final String fromAccount;
    private final String content;
    private final long time;

    public SystemMessage(String fromAccount, String content, long time) {
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
