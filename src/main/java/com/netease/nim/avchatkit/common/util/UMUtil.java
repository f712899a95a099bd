/*
 * Static wrappers around the Umeng MobclickAgent. start and end pair a session resume or pause
 * with page timing under the given title. The event overloads record a named event alone, with one
 * string value, or with a key-value map.
 */
package com.netease.nim.avchatkit.common.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMUtil {

    public static void start(Context context, String title) {
        MobclickAgent.onResume(context);
        MobclickAgent.onPageStart(title);
    }

    public static void end(Context context, String title) {
        MobclickAgent.onPause(context);
        MobclickAgent.onPageEnd(title);
    }

    public static void event(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void event(Context context, String event, String data) {
        MobclickAgent.onEvent(context, event, data);
    }

    public static void event(Context context, String event, Map<String, String> map) {
        MobclickAgent.onEvent(context, event, map);
    }
}
