/*
 * Static helpers that each build an AlertDialog, set its listener, title and content, optionally
 * relabel the buttons, then show it and return it as a plain Dialog. The helpers differ mainly in
 * which buttons the AlertDialog constructor hides and in whether the dialog stays cancelable.
 */
package com.lanratra.sdyijiaoliao.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanratra.sdyijiaoliao.R;

public final class DialogUtil {
    /**
     * Hides both buttons, so only a tap on the dialog closes it.
     */
    public static Dialog alertNoButton(Context context, String title, String content) {
        return show(context, title, content, true, true, null);
    }

    /**
     * Only the right button is shown, and the dialog is not cancelable because the three-argument
     * constructor is used.
     */
    public static Dialog alert(Context context, String title, String content) {
        return show(context, title, content, true, false, null);
    }

    public static Dialog alert(Context context, String title, String content, AlertDialog.AlertDialogListener listener) {
        return show(context, title, content, true, false, listener);
    }

  /**
   * Keeps both buttons; the listener learns which one was pressed through BUTTON_LEFT or
   * BUTTON_RIGHT.
   */
  public static Dialog confirm(Context context, String title, String content, AlertDialog.AlertDialogListener listener) {
    return show(context, title, content, false, false, listener);
  }

    public static Dialog showOneButton(Context context, String title, String content, String rightText, AlertDialog.AlertDialogListener listener) {
        AlertDialog dialog = new AlertDialog(context, true, false);
        dialog.setListener(listener);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setRightButtonText(rightText);
        dialog.show();
        return dialog;
    }

    /**
     * isLoadingDialog is passed as hideRightButton, so true hides the right button. If
     * hideLeftButton is also true, the dialog has no buttons.
     */
    public static Dialog show(Context context, String title, String content, boolean hideLeftButton, boolean isLoadingDialog, AlertDialog.AlertDialogListener listener) {
        AlertDialog dialog = new AlertDialog(context, hideLeftButton, isLoadingDialog);
        dialog.setListener(listener);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.show();
        return dialog;
    }

    /**
     * Uses the one-argument constructor, so both buttons show and, unlike the other helpers, the
     * dialog can be cancelled with back.
     */
    public static Dialog show(Context context,
                              String title,
                              String content,
                              String leftName,
                              String rightName,
                              AlertDialog.AlertDialogListener listener) {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setListener(listener);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setLeftButtonText(leftName);
        dialog.setRightButtonText(rightName);
        dialog.show();
        return dialog;
    }
    /**
     * 强制升级使用
     * @param context
     * @param content
     * @param listener
     * @return
     */
    public static Dialog showRequiredDialog(Context context,
                              String content,

                              AlertDialog.AlertDialogListener listener) {
        // Only the right button is shown and back does not cancel, so the listener's return value
        // alone decides whether the dialog closes.
        AlertDialog dialog = new AlertDialog(context,true,false);
        dialog.setListener(listener);
        dialog.setContent(content);
        dialog.setTitle(context.getResources().getString(R.string.update_title));
        dialog.setRightButtonText(context.getResources().getString(R.string.update));
        dialog.show();
        return dialog;
    }

}
