/*
 * Reads and writes notification settings in the same private "Sdyk" file that Preferences uses,
 * reached through DemoCache's context. The status-bar config is stored as a saved flag plus its
 * ring field, so getStatusConfig can tell a config that was never saved from saved values.
 */
package com.lanratra.sdyijiaoliao.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanratra.sdyijiaoliao.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 消息提醒相关的设置
 */
public class UserPreferences {
    private final static String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private final static String KEY_RING_TOGGLE = "KEY_RING_TOGGLE";
    private final static String KEY_STATUS_BAR_SAVED = "KEY_STATUS_BAR_SAVED";
    private final static String KEY_STATUS_BAR_RING = "KEY_STATUS_BAR_RING";

    /**
     * Notifications count as on until the toggle key has been written.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setRingToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_RING_TOGGLE, on).apply();
    }

    /**
     * Null until a config has been saved.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        if (!sp.getBoolean(KEY_STATUS_BAR_SAVED, false)) {
            return null;
        }
        // Only ring is restored; every other field keeps the value a new config gets.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = sp.getBoolean(KEY_STATUS_BAR_RING, true);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Both keys are written through one editor, so the flag and ring are applied together;
        // config must not be null.
        getSharedPreferences().edit()
                .putBoolean(KEY_STATUS_BAR_SAVED, true)
                .putBoolean(KEY_STATUS_BAR_RING, config.ring)
                .apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Sdyk", Context.MODE_PRIVATE);
    }
}
