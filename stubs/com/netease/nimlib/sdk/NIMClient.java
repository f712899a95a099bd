// Stand-in for the IM cloud SDK's NIMClient: in-memory, no cloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry point: init once, then getService for AuthService, AuthServiceObserver, MsgService,
 * MsgServiceObserve, SystemMessageService, SystemMessageObserver, TeamService,
 * TeamServiceObserver, UserService, EventSubscribeService or EventSubscribeServiceObserver.
 */
public class NIMClient {

    /**
     * Keeps the context and options; logs in at once when loginInfo is not null.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        ImStore store = ImStore.get();
        store.init(context, options);
        if (loginInfo != null) {
            store.login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        ImStore store = ImStore.get();
        if (!clazz.isInterface() || !clazz.isInstance(store)) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return clazz.cast(store);
    }

    /**
     * Turns status bar notifications of received messages on or off.
     */
    public static void toggleNotification(boolean on) {
        ImStore.get().toggleNotification(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImStore.get().updateStatusBarNotificationConfig(config);
    }
}
