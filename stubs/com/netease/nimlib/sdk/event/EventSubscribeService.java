// Stand-in for the IM cloud SDK's EventSubscribeService: in-memory, no cloud.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

public interface EventSubscribeService {

    /**
     * Events the request's publishers publish (ImStore.publishEvent) until it expires go to the
     * EventSubscribeServiceObserver observers.
     */
    void subscribeEvent(EventSubscribeRequest request);
}
