// Stand-in for the IM cloud SDK's third-party push handler: in-memory, no cloud.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {

    /**
     * A push notification was tapped; true when the app handled it.
     */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
