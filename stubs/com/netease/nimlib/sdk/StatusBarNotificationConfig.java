// Stand-in for the IM cloud SDK's StatusBarNotificationConfig: in-memory, no cloud.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * How an incoming message is shown in the status bar.
 */
public class StatusBarNotificationConfig {

    /** Play the default sound. */
    public boolean ring;

    /** The activity a tap on the notification opens. */
    public Class<? extends Activity> notificationEntrance;
}
