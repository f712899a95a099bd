/*
 * Stores one activity name in the private "backup_info" preferences under the key "activity" and
 * reads it back. commit writes synchronously, so a read straight after a set returns the new name.
 */
package com.netease.nim.avchatkit.teamavchat;

import android.content.Context;
import android.content.SharedPreferences;

public class BackgroundCache {
    public static void setBackgroundActivity(Context context, String activityName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("backup_info", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("activity", activityName);
        editor.commit();
    }

    public static String getBackgroundActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("backup_info", context.MODE_PRIVATE);
        // Returns an empty string, not null, when no name has been stored yet.
        return sharedPreferences.getString("activity", "");
    }
}
