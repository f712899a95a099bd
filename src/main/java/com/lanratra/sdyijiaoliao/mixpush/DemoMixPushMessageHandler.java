/*
 * Turns a tap on a third-party push notification into an app launch: the payload written by
 * DemoPushContentProvider.getPushPayload is checked for its session id key, and if it is there the
 * payload travels into the launch intent.
 */
package com.lanratra.sdyijiaoliao.mixpush;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方推送（华为等）通知栏消息的点击处理：带上推送内容打开WelcomeActivity，由它转到主界面
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    public static final String PAYLOAD = "payload";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        // 推送的payload里带有会话id和会话类型时才由应用处理，否则交给SDK默认处理
        if (payload == null || !payload.containsKey(DemoPushContentProvider.KEY_SESSION_ID)) {
            return false;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        // Intent extras need a Serializable value and Map is only an interface, so the entries are
        // copied into a HashMap first.
        intent.putExtra(PAYLOAD, new HashMap<>(payload));
        // NEW_TASK is required because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }
}
