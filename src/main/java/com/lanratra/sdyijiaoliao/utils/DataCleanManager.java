/*
 * Measures and empties the app's internal and external cache folders by walking them recursively,
 * and formats the measured size as text.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache folder can be null when that storage is unavailable; folderSize
        // counts it as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes everything inside both folders but keeps the folders themselves.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles gives null on an I/O error, and such a folder then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a folder that is not empty.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Example: 1023 gives "1023B", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024d) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024d * 1024)) + "MB";
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
