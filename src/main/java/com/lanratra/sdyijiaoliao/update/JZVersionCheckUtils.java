/*
 * Downloads a new app package through the system download service and opens the system installer
 * on it. start queues the download into the app's external Download folder under the name it is
 * given. installApk later looks in that folder for the fixed name APK_NAME, so the two line up
 * only when start was given that name. Neither method keeps state between calls.
 */
package com.lanratra.sdyijiaoliao.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.lanratra.sdyijiaoliao.SdyApplication;

import java.io.File;

/**
 * 新版本apk下载和安装。下载交给系统DownloadManager，完成后JZDownloadReceiver调用installApk。
 */
public class JZVersionCheckUtils {

    /**
     * 下载的apk保存在应用外部存储的Download目录下，文件名固定
     */
    private static final String APK_NAME = "sdykjl.apk";

    /**
     * Uses the application context, so it works with no Activity on screen; the folder and name
     * given here decide where the package lands.
     */
    public void start(String url, String fileName, String title) {
        Context context = SdyApplication.getInstance();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // Removes a copy left by an earlier download before the new one is queued into the same
        // place.
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible after the download finishes, so the user can still see it
        // ends.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * 安装已下载的apk。Android 7.0及以上通过JLFileProvider（authority为包名+".fileprovider"）提供文件。
     */
    public static void installApk(Context context) {
        // Returns with nothing shown when the file is not there, such as before any download
        // finished.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
