/*
 * Saves the IM account and token as strings in the private "Sdyk" preferences file, which
 * UserPreferences shares under other keys. apply makes each value readable at once and writes it
 * to disk in the background; DemoCache must already hold a context.
 */
package com.lanratra.sdyijiaoliao.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanratra.sdyijiaoliao.DemoCache;

/**
 * 云信账号和token的本地保存（与LoginInfo分开）
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Sdyk", Context.MODE_PRIVATE);
    }
}
