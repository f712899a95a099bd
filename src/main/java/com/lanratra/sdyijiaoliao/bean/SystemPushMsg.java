/*
 * Push message record in which status is the only field with a setter, so a reader can mark the
 * message read on the same object. redirectType and the redirectParams string say where opening it
 * leads.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * A system push message (status 1 unread, 2 read); redirectParams is JSON of RedirectParams.
 */
public class SystemPushMsg {

    private String id;
    private String title;
    private String content;
    private long createTime;
    private int status;
    private int redirectType;
    /**
     * Kept as a raw string that must be parsed into RedirectParams before use. It is null if the
     * reply has no such key.
     */
    private String redirectParams;
    private String toId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectParams() {
        return redirectParams;
    }

    public String getToId() {
        return toId;
    }
}
