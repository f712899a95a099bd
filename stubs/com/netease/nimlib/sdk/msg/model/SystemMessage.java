// Stand-in for the IM cloud SDK's SystemMessage: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A notice to this account from someone (such as a friend or team request).
 */
public class SystemMessage {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long messageId = NEXT_ID.getAndIncrement();
    private SystemMessageStatus status = SystemMessageStatus.init;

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

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }
}
