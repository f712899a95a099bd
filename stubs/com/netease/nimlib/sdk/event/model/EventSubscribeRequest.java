// Stand-in for the IM cloud SDK's EventSubscribeRequest: in-memory, no cloud.
package com.netease.nimlib.sdk.event.model;

import java.util.List;

/**
 * Subscribes to one event type of some publishers for expiry seconds.
 */
public class EventSubscribeRequest {

    private int eventType;
    private List<String> publishers;
    private long expiry;
    private boolean syncCurrentValue;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public List<String> getPublishers() {
        return publishers;
    }

    public void setPublishers(List<String> publishers) {
        this.publishers = publishers;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    /** Deliver each publisher's latest event at once. */
    public boolean isSyncCurrentValue() {
        return syncCurrentValue;
    }

    public void setSyncCurrentValue(boolean syncCurrentValue) {
        this.syncCurrentValue = syncCurrentValue;
    }
}
