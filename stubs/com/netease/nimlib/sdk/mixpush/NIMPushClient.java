// Stand-in for the IM cloud SDK's NIMPushClient: in-memory, no cloud, no third-party push.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {

    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
