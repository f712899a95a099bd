/*
 * Base for full-screen dialogs drawn under a transparent status bar. Its constructor builds the
 * content from the subclass's getRootView and sizes the window to match the parent. It then
 * registers itself as the dialog's single dismiss and cancel listener. From there it forwards each
 * dismiss or cancel to the listeners kept in two lists, so callers can attach several at once.
 */
package com.netease.nim.avchatkit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.netease.nim.avchatkit.R;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Runs inside the constructor before subclass fields are initialized, so implementations must
     * not depend on those fields.
     */
    protected abstract View getRootView();

    Context mContext;

    public View rootView;

    public BaseDialog(Context context) {
        super(context, R.style.EmptyDialog);
        mContext = context;
        // The view is created and flagged before setContentView attaches it, and the window is
        // resized only after content is set.
        rootView = getRootView();
        rootView.setFitsSystemWindows(true);
        setTranslucentStatus();
        setContentView(rootView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A later call to setOnDismissListener or setOnCancelListener replaces this instance, and
        // the listeners in the lists then stop being notified.
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    // Lets the dialog content extend under a transparent status bar
    private void setTranslucentStatus() {
        // From Lollipop on, the layout extends under the status bar, which is painted transparent.
        // Older versions fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private List<OnCancelListener> cancelListeners = new LinkedList<>();

    private List<OnDismissListener> dismissListeners = new LinkedList<>();

    /**
     * Adding a listener that is already present does nothing, so each one is notified at most once
     * per event.
     */
    public void addOnCancelListener(OnCancelListener listener) {
        if (cancelListeners.contains(listener)) {
            return;
        }

        cancelListeners.add(listener);
    }

    public void removeOnCancelListener(OnCancelListener listener) {
        if (cancelListeners.contains(listener)) {
            cancelListeners.remove(listener);
        }
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (dismissListeners.contains(listener)) {
            return;
        }

        dismissListeners.add(listener);
    }

    public void removeOnDismissListener(OnDismissListener listener) {
        if (dismissListeners.contains(listener)) {
            dismissListeners.remove(listener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners run in the order they were added, and null entries are skipped.
        for (OnDismissListener listener : dismissListeners) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : cancelListeners) {
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }


}
