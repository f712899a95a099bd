/*
 * Receives Huawei push callbacks through the NIM SDK's Huawei push receiver base; neither override
 * acts on what it is given.
 */
package com.lanratra.sdyijiaoliao.receiver;

import android.content.Context;
import android.os.Bundle;

import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

/**
 * 华为离线消息接收方
 */
public class HuaweiPushReceiver extends HWPushMessageReceiver {

    private static final String TAG = "HuaweiPushReceiver";

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        // The message bytes and extras are ignored.
        return false;
    }

    /**
     * @param context 上下文对象
     * @param token   push token
     * @param extras  扩展参数
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {}
}
