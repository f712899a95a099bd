/*
 * Wraps one private SharedPreferences file named "CIRCLEDEMO" behind a lazily created singleton
 * that reads, writes and removes string values.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 单例仅仅是几个字段的本地存储类。
 */

public class AppSharedPreferences {

    private SharedPreferences sharedPreferences;
    private static AppSharedPreferences appSharedPreferences;

    private  AppSharedPreferences(Context context){
        sharedPreferences = context.getSharedPreferences("CIRCLEDEMO", Context.MODE_PRIVATE);
    }
    /**
     * The context of the first call creates the instance; contexts passed on later calls are
     * ignored once it exists.
     */
    public static AppSharedPreferences getInstance(Context context){
        if (appSharedPreferences==null){
            appSharedPreferences = new AppSharedPreferences(context);
        }
        return appSharedPreferences;
    }

    public String get(String key) {
        if (sharedPreferences == null){
            return "";
        }
        // Both a missing key and a stored empty string come back as "".
        String value = sharedPreferences.getString(key, "");
        if (!TextUtils.isEmpty(value)){
            return value;
        }
        return "";

    }

    public void set(String key ,String value){
        if (sharedPreferences!=null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key,value);
            // commit writes synchronously before returning; its boolean result is not checked.
            editor.commit();

        }
    }

    public void remove(String ...key) {
        int count = key.length;

        // Each key gets its own editor and commit, so remove("a", "b") writes twice, and passing
        // no keys writes nothing.
        for (int i = 0;i<count;i++){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key[i]);
            editor.commit();
        }
    }
}
