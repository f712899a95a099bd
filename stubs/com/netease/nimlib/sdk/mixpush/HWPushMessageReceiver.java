// Stand-in for the IM cloud SDK's push receiver base: no cloud, no push service.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands a push broadcast to onPushMsg (extra "pushMsg", bytes) or onToken (extra "deviceToken").
 */
public abstract class HWPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (intent.hasExtra("pushMsg")) {
            onPushMsg(context, intent.getByteArrayExtra("pushMsg"), extras);
        } else if (intent.hasExtra("deviceToken")) {
            onToken(context, intent.getStringExtra("deviceToken"), extras);
        }
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
