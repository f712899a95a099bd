/*
 * Checks the server for a newer app version and, when one qualifies, shows an update dialog on the
 * activity returned by JLActivityManager.getLastActivity(). goUpdate sends an asynchronous request
 * and hands its response string to the shared static handler. The message's what field is also its
 * delay in milliseconds: 100 for an immediate check, 5000 otherwise. The handler parses the JSON,
 * compares the server version with the stored one and checks storage permission. It then shows
 * either a required dialog or an optional one, whose listeners reach that dialog through the
 * static updateDialog field.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.UpdateBean;
import com.lanratra.sdyijiaoliao.bean.UpdateNetData;
import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.update.JZVersionCheckUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtil {

    /**
     * Holds the dialog the handler last showed, so the click listeners, which are created before
     * the dialog is assigned, can still reach it.
     */
    static Dialog updateDialog;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first loads
     * this class.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.obj.toString();
            Gson gson = new Gson();
            UpdateNetData data = gson.fromJson(result, new TypeToken<UpdateNetData>() {
            }.getType());
            if ("10000".equals(data.getCode())) {
                final UpdateBean updateBean = data.getData().getVersion();
                String v = "0";
                if (!TextUtils.isEmpty(updateBean.getVersion()))
                    v = updateBean.getVersion();
                // Dots are stripped so versions compare as integers, e.g. "1.7.2" becomes 172; an
                // empty version stays "0".
                v = v.replace(".", "");
                final int localDataVersion = Integer.parseInt(v);
                // This is the value stored through Utils.setUpdateVersion: 0 after accepting or
                // after a required prompt, or the server version after the other option in the
                // optional dialog.
                int thisVersion = Utils.getUpdateVersion(JLActivityManager.getLastActivity());
                // A prompt is considered when the update is required, when the stored value is 0
                // or less, or when the server version is greater. For example, stored 172 and
                // server 172 gives no prompt, while server 173 gives one.
                if (updateBean.getIsRequiredUpdate() == 1 || thisVersion <= 0 || thisVersion < localDataVersion) {
                    // Only server versions above 171 can reach a dialog; otherwise an immediate
                    // check (what 100) just shows a toast.
                    if (localDataVersion > 171) {
                        if(JLActivityManager.getLastActivity().isDestroyed()) {
                            return;
                        }
                        // The second argument is true only for the immediate check. When the
                        // permission check returns false, the handler stops and no dialog appears.
                        if (!PermissionUtil.permissionReadAndWrite(JLActivityManager.getLastActivity(), msg.what == 100)) {
                            return;
                        }
                        if (updateBean.getIsRequiredUpdate() == 1) {
                            // Storing 0 makes the thisVersion <= 0 test pass next time, so a
                            // required update is offered on every check.
                            Utils.setUpdateVersion(JLActivityManager.getLastActivity(), 0);
                            updateDialog = DialogUtil.showRequiredDialog(JLActivityManager.getLastActivity(),
                                    JLActivityManager.getLastActivity().getResources().getString(R.string.update_content),
                                    new AlertDialog.AlertDialogListener() {
                                        @Override
                                        public boolean onClick(int which) {
                                            ((AlertDialog) updateDialog).setRightBtnDisEnable();
                                            JZVersionCheckUtils jzVersionCheckUtils = new JZVersionCheckUtils();
                                            jzVersionCheckUtils.start(updateBean.getUrl(), "sdykjl.apk", "正在下载技聊");
                                            return false;
                                        }
                                    });
                        } else {
                            updateDialog = DialogUtil.show(JLActivityManager.getLastActivity(), SdyApplication.getInstance().getString(R.string.update_title),
                                    JLActivityManager.getLastActivity().getResources().getString(R.string.update_content),
                                    SdyApplication.getInstance().getResources().getString(R.string.update_cancle), SdyApplication.getInstance().getResources().getString(R.string.update), new AlertDialog.AlertDialogListener() {
                                        @Override
                                        public boolean onClick(int which) {
                                            // which 0 stores the server version, so later checks
                                            // skip it until a newer one arrives. which 1 stores 0
                                            // and starts the download.
                                            if (which == 0) {
                                                Utils.setUpdateVersion(JLActivityManager.getLastActivity(), localDataVersion);
                                                updateDialog.dismiss();
                                            } else if (which == 1) {
                                                Utils.setUpdateVersion(JLActivityManager.getLastActivity(), 0);
                                                updateDialog.dismiss();
                                                JZVersionCheckUtils jzVersionCheckUtils = new JZVersionCheckUtils();
                                                jzVersionCheckUtils.start(updateBean.getUrl(), "sdykjl.apk", "正在下载技聊");
                                            }
                                            return true;
                                        }
                                    });
                        }
                    } else {
                        if (msg.what == 100) {
                            ToastHelper.showToast(SdyApplication.getInstance(), "已是最新版本");
                        }
                    }
                }
            }
        }
    };

    public static void goUpdate(final Activity activity, final boolean showDialogRightNow) {
        Map<String, String> params = new HashMap<>();
        params.put("source","3");
        RequestManager.getInstance(SdyApplication.getContext()).requestAsyn(SdyApplication.getContext(), "sdyk-border-service/startApp/v304/startApp.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Message msg = new Message();
                msg.obj = result;
                // what doubles as the delay, and the handler reads it to decide whether to toast
                // and what to pass to the permission check.
                int what = 100;
                if(!showDialogRightNow){
                    what = 5000;
                }
                msg.what = what;
                mHandler.sendMessageDelayed(msg, what);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure the error text shows as a long toast and no dialog follows.
                Toast.makeText(SdyApplication.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
