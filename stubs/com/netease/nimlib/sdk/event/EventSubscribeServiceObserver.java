// Stand-in for the IM cloud SDK's event observers: in-memory, no cloud.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

public interface EventSubscribeServiceObserver {

    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
