// Stand-in for the IM cloud SDK's Event: in-memory, no cloud.
package com.netease.nimlib.sdk.event.model;

/**
 * An event a user published (such as an online state): its type, value and JSON config.
 */
public class Event {

    private final int eventType;
    private final int eventValue;
    private final String config;
    private final String publisherAccount;
    private final long publishTime;

    public Event(int eventType, int eventValue, String config, String publisherAccount, long publishTime) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.config = config;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventValue() {
        return eventValue;
    }

    public String getConfig() {
        return config;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
