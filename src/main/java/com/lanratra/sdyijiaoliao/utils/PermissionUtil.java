package com.lanratra.sdyijiaoliao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtil {

    private static final int REQUEST_READ_WRITE = 100;

    /**
     * True when storage may be read and written; otherwise asks for it when request is set and
     * gives false.
     */
    public static boolean permissionReadAndWrite(Activity activity, boolean request) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted && request) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_READ_WRITE);
        }
        return granted;
    }
}
