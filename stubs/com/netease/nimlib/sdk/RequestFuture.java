// Stand-in for the IM cloud SDK's request future: in-memory, no cloud.
package com.netease.nimlib.sdk;

/**
 * What an asynchronous service call returns. The callback is called once, on the main thread.
 */
public interface RequestFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
