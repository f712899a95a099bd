// Stand-in for the IM cloud SDK's AVChatCallback: in-memory, no cloud.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
