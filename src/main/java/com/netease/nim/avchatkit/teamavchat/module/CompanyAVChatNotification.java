/*
 * Shows and clears one ongoing call notification. init must run first: it stores the group ID and
 * display name and fetches the NotificationManager. activeCallingNotification does nothing while
 * that manager is null. The notification is built lazily on the first activation and then reused,
 * so a display name passed to a later init does not change it. Each show or cancel is mirrored in
 * the AVChatKit notification map under the same ID.
 */
package com.netease.nim.avchatkit.teamavchat.module;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;

/**
 * 多人音视频通知栏消息
 */
public class CompanyAVChatNotification {
    /**
     * Serves as both the notification ID and the PendingIntent request code, so posting,
     * cancelling and the AVChatKit map all refer to one entry.
     */
    private static final int CALLING_NOTIFY_ID = 111;
    private NotificationManager notificationManager;
    private Context context;
    private Notification callingNotification;
    private String tid;
    private String displayName;

    public CompanyAVChatNotification(Context context) {
        this.context = context;
    }

    // 绑定群 ID 和群名称
    public void init(String tid, String displayName) {
        this.tid = tid;
        this.displayName = displayName;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // 构建音视频呼叫通知
    private void buildCallingNotification() {
        if (callingNotification == null) {
            Intent nowIntent = new Intent();
            nowIntent.setClass(context, CompanyChatActivity.class);
            // SINGLE_TOP reuses the activity if it is already on top instead of stacking a new
            // instance.
            nowIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT updates an existing PendingIntent with this request code rather
            // than creating a second one.
            PendingIntent nowPendingIntent = PendingIntent.getActivity(context, CALLING_NOTIFY_ID, nowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The display name fills the format placeholder in avchat_notification; the result
            // serves as both content text and ticker.
            String tickerText = String.format(context.getString(R.string.avchat_notification), displayName);
            int iconId = AVChatKit.getAvChatOptions().notificationIconRes;
            // Sound and vibrate are false, so only the default lights are requested.
            callingNotification = makeNotification(nowPendingIntent, context.getString(R.string.avchat_call), tickerText, tickerText, iconId, false, false);
            callingNotification.flags |= Notification.FLAG_NO_CLEAR;//通知不可被清除
        }
    }

    private Notification makeNotification(PendingIntent pendingIntent, String title, String content, String ticker, int iconResId, boolean sound, boolean vibrate) {
        int defaults = 0;
        defaults |= Notification.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;//震动
        }
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;//响铃
        }
        //NotificationCompat需要v4包
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
        // setTicker is called twice; the later call with the ticker argument wins. Auto-cancel
        // removes the notification on tap, while FLAG_NO_CLEAR set by the caller keeps it through
        // a clear-all.
        nb.setContentTitle(title).setContentText(content).setTicker(content)
                .setAutoCancel(true).setContentIntent(pendingIntent)
                .setTicker(ticker).setLargeIcon(largeIconId())
                .setSmallIcon(iconResId);
        nb.setDefaults(defaults);
        return nb.build();
    }

    /**
     * Uses the app icon as the large icon only when it loads as a BitmapDrawable. Other drawable
     * kinds, or a null drawable, give null.
     */
    private Bitmap largeIconId() {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Drawable drawable = applicationInfo.loadIcon(packageManager);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * true builds the notification if it does not exist yet and posts it; false cancels it. Both
     * paths update the AVChatKit notification map.
     */
    public void activeCallingNotification(boolean active) {
        // Null until init runs, so calls before init are ignored.
        if (notificationManager != null) {
            if (active) {
                buildCallingNotification();
                notificationManager.notify(CALLING_NOTIFY_ID, callingNotification);
                AVChatKit.getNotifications().put(CALLING_NOTIFY_ID, callingNotification);
            } else {
                notificationManager.cancel(CALLING_NOTIFY_ID);
                AVChatKit.getNotifications().remove(CALLING_NOTIFY_ID);
            }
        }
    }
}
