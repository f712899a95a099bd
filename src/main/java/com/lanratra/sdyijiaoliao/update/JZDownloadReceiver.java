/*
 * Handles DownloadManager broadcasts. A finished download triggers JZVersionCheckUtils.installApk,
 * and a click on the download notification opens the system downloads screen.
 */
package com.lanratra.sdyijiaoliao.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成/下载通知栏点击 广播接收器
 *
 */

public class JZDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            //下载完成后，安装apk
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The download id is not passed on; installApk gets only the context.
            JZVersionCheckUtils.installApk(context);
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            //点击通知栏后打开系统的下载管理器
            Intent viewIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // Needed because a receiver's context is not an Activity, and starting an activity
            // from such a context requires a new task.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewIntent);
        }
    }
}
