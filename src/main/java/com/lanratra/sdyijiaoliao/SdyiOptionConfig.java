/*
 * Builds the NIM SDK options from the shared notification config in DemoCache and puts the SDK's
 * file storage in a nim folder under the app cache directory.
 */
package com.lanratra.sdyijiaoliao;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;
import java.io.IOException;

/**
 * 云信SDK的配置
 */
public class SdyiOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 通知栏提醒配置
        options.statusBarNotificationConfig = DemoCache.getNotificationConfig();
        // 消息、图片、语音等文件的存放目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        return options;
    }

    /**
     * 应用缓存的根目录：外部存储的应用缓存目录，没有时用内部缓存目录
     */
    public static String getAppCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir is the fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The canonical path resolves symlinks and relative parts. If that IO fails, the absolute
        // path is used instead.
        try {
            return dir.getCanonicalPath();
        } catch (IOException e) {
            return dir.getAbsolutePath();
        }
    }
}
