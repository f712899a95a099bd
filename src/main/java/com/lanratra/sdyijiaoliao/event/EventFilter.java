/*
 * Process-wide filter that drops IM events older than the newest one already seen for the same
 * event type and publisher. A private map keyed by that pair holds the latest publish time. Every
 * accepted event overwrites it, including events earlier in the same batch, so an event that
 * arrives late is discarded.
 */
package com.lanratra.sdyijiaoliao.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对事件列表进行过滤，按事件类型和发布者记录最新发布时间，
 * 丢弃比已记录时间更早的事件，保证事件时序正确
 */
public class EventFilter {

    /**
     * Latest accepted publish time per (event type, publisher) pair; entries are never removed.
     */
    private Map<KeyModel, Long> timeFilter;

    private EventFilter() {
        timeFilter = new HashMap<KeyModel, Long>();
    }

    /**
     * Holder-class singleton: the JVM builds the instance once, on first getInstance call.
     */
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * Returns null, not an empty list, when given null or an empty list, so callers must
     * null-check.
     */
    public List<Event> filterOlderEvent(List<Event> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }
        List<Event> eventsNew = new ArrayList<Event>();
        for (Event event : events) {
            KeyModel key = new KeyModel(event.getEventType(), event.getPublisherAccount());
            long time = event.getPublishTime();
            // Only strictly older events are dropped. With 100 stored, an event at 90 is skipped,
            // while one at 100 is kept and rewrites the entry.
            if (timeFilter.containsKey(key) && time < timeFilter.get(key)) {
                continue;
            }
            timeFilter.put(key, time);
            eventsNew.add(event);
        }
        return eventsNew;
    }

    private static class KeyModel {
        private int eventType = 0;
        private String id = "";

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            // Combines type and id as type + 32 * id hash; a null id hashes to the type alone,
            // which matches the null handling in equals.
            return id == null ? eventType : eventType + id.hashCode() * 32;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof KeyModel)) {
                return false;
            }
            KeyModel key1 = this;
            KeyModel key2 = (KeyModel) obj;
            if (key1.eventType != key2.eventType) {
                return false;
            }
            // Two keys with null ids and the same type are equal; a null id never equals a
            // non-null one.
            if (key1.id == null) {
                return key2.id == null;
            }
            if (key1.id.equals(key2.id)) {
                return true;
            }
            return false;
        }
    }
}
