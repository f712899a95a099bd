// Stand-in for the IM cloud SDK's RequestCallback: in-memory, no cloud.
package com.netease.nimlib.sdk;

/**
 * Result of an asynchronous request, delivered on the main thread.
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
