// Stand-in for the call kit's options (the app subclasses it in SdyApplication).
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {

    /**
     * Screen the call notifications lead back to.
     */
    public Class<? extends Activity> entranceActivity;

    /**
     * Small icon of the call notifications.
     */
    public int notificationIconRes;

    /**
     * Called when the account is signed out elsewhere during a call.
     */
    public void logout(Context context) {
    }
}
