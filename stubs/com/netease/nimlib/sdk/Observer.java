// Stand-in for the IM cloud SDK's Observer: in-memory, no cloud.
package com.netease.nimlib.sdk;

/**
 * Receives events from the services, on the main thread.
 */
public interface Observer<T> {

    void onEvent(T t);
}
