/*
 * Shows a two-button invite prompt and reads a device id and MAC through Umeng's DeviceConfig; the
 * only shared state is the static dialog reference.
 */
package com.lanratra.sdyijiaoliao;

import android.app.Dialog;
import android.content.Context;

import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class Test {
    /**
     * Holds the dialog returned by DialogUtil.show so the click callback can dismiss it; each
     * testDialog call overwrites it.
     */
    static Dialog mInvicationDialog;

    public static void testDialog(Context context){
        mInvicationDialog = DialogUtil.show(context, "温馨提示",  "发布成功，一键邀请合适的人才","暂不邀请","一键邀请", new AlertDialog.AlertDialogListener() {
            @Override
            public boolean onClick(int index) {
                if (index == 0) {
                    mInvicationDialog.dismiss();

                } else if (index == 1) {

                    mInvicationDialog.dismiss();
                }
                return true;
            }
        });
    }


    public static String [] getTestDeviceInfo(Context context){
        // A null context or any exception leaves unfilled slots null rather than failing.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) { }
        }
        return deviceInfo;
    }
}
