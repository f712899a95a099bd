/*
 * Reads and writes the same "backup_info" file and "activity" key as BackgroundCache, so a name
 * saved through either class is seen by the other.
 */
package com.netease.nim.avchatkit.teamavchat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * APP级别的数据缓存
 */
public class DemoCache {
    public static void setBackgroundActivity(Context context, String activityName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("backup_info", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("activity", activityName);
        editor.commit();
    }

    public static String getBackgroundActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("backup_info", context.MODE_PRIVATE);
        // Yields an empty string, not null, when nothing was saved.
        return sharedPreferences.getString("activity", "");
    }
}
