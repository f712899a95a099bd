// Stand-in for the IM UI kit's DialogMaker (one shared progress dialog), written from this project's callers.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogMaker {

    private static ProgressDialog progressDialog;

    /**
     * Shows the progress dialog with the message, replacing one that is still showing.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void setMessage(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window of a destroyed activity is already gone
            }
            progressDialog = null;
        }
    }
}
