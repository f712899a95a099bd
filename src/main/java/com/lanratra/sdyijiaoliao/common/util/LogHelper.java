/*
 * Writes the init message once per process; later calls find the static flag already set.
 */
package com.lanratra.sdyijiaoliao.common.util;

import android.util.Log;

/**
 * 日志系统初始化
 */
public class LogHelper {
    private static boolean inited;

    public static void init() {
        if (!inited) {
            inited = true;
            Log.i("LogHelper", "log init");
        }
    }
}
