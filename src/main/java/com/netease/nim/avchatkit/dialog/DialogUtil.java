/*
 * Factory methods that build an AlertDialog, set its listener, title and content, then show it and
 * return it. The variants differ in which buttons appear. alertNoButton hides both, so a tap
 * anywhere closes the dialog. alert keeps only the right button. confirm and the text-taking show
 * keep both.
 */
package com.netease.nim.avchatkit.dialog;

import android.app.Dialog;
import android.content.Context;

public final class DialogUtil {

    public static Dialog alertNoButton(Context context, String title, String content) {
        return show(context, title, content, true, true, null);
    }

    public static Dialog alert(Context context, String title, String content) {
        return show(context, title, content, true, false, null);
    }

    public static Dialog alert(Context context, String title, String content, AlertDialog.AlertDialogListener listener) {
        return show(context, title, content, true, false, listener);
    }

    public static Dialog confirm(Context context, String title, String content, AlertDialog.AlertDialogListener listener) {
        return show(context, title, content, false, false, listener);
    }

    /**
     * Hides the left button and labels the right one. With a null listener, the tap simply
     * dismisses the dialog.
     */
    public static Dialog showOneButton(Context context, String title, String content, String rightText, AlertDialog.AlertDialogListener listener) {
        AlertDialog alertDialog = new AlertDialog(context, true, false);
        alertDialog.setListener(listener);
        alertDialog.setTitle(title);
        alertDialog.setContent(content);
        alertDialog.setRightButtonText(rightText);
        alertDialog.show();

        return alertDialog;
    }

    /**
     * An empty title hides the title view, and without a listener any button tap dismisses the
     * dialog.
     */
    public static Dialog show(Context context, String title, String content, boolean leftButtonHidden, boolean rightButtonHidden, AlertDialog.AlertDialogListener listener) {
        AlertDialog alertDialog = new AlertDialog(context, leftButtonHidden, rightButtonHidden);
        alertDialog.setListener(listener);
        alertDialog.setTitle(title);
        alertDialog.setContent(content);

        alertDialog.show();

        return alertDialog;
    }

    /**
     * Uses the two-button constructor and then overrides both labels.
     */
    public static Dialog show(Context context, String title, String content, String leftButtonText, String rightButtonText, AlertDialog.AlertDialogListener listener) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.setListener(listener);
        alertDialog.setTitle(title);
        alertDialog.setContent(content);
        alertDialog.setLeftButtonText(leftButtonText);
        alertDialog.setRightButtonText(rightButtonText);

        alertDialog.show();

        return alertDialog;
    }
}
