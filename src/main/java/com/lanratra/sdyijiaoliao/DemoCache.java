/*
 * Holds process-wide static state for the IM side of the app: the application context, the account
 * logged in, and a status-bar notification config built on first use. Callers set the context and
 * account before they read them. clear drops only the account and leaves the context and the
 * notification config in place.
 */
package com.lanratra.sdyijiaoliao;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;

/**
 * App-wide cache: the application context and the account logged in to IM.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Only the application context is stored, so an Activity passed in is not kept alive by
        // this static field. A null argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    /**
     * 默认的通知栏提醒配置：响铃，点击进入WelcomeActivity
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        // Built on the first call; every later call returns that same instance.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.ring = true;
            notificationConfig.notificationEntrance = WelcomeActivity.class;
        }
        return notificationConfig;
    }
}
