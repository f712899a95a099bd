/*
 * Base for full-screen dialogs using the EmptyDialog style. The constructor asks the subclass for
 * its root view and makes the status bar transparent or translucent depending on the SDK level. It
 * then sets the root as content sized to match the parent window and registers itself as the
 * dismiss and cancel listener. Callers attach any number of handlers through addOnDismissListener
 * and addOnCancelListener, and this class forwards to them in insertion order.
 */
package com.lanratra.sdyijiaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanratra.sdyijiaoliao.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 基础Dialog  全屏透明
 */

public abstract class BaseDialog extends Dialog implements
    DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
  /**
   * Public, so subclasses and callers can attach handlers to the root, such as AlertDialog's
   * tap-to-dismiss.
   */
  public View rootView;
  Context mContext;
  /**
   * LinkedList keeps listeners in insertion order; the add methods refuse duplicates.
   */
  private List<DialogInterface.OnCancelListener> cancelListeners = new LinkedList<>();
  private List<DialogInterface.OnDismissListener> dismissListeners = new LinkedList<>();

  public BaseDialog(Context context) {
    super(context, R.style.EmptyDialog);
    mContext = context;
    // getRootView is an overridable call made during construction, so subclass fields are not yet
    // assigned when it runs.
    rootView = getRootView();
    rootView.setFitsSystemWindows(true);
    setTranslucentStatus();

    setContentView(rootView);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // This object is the dialog's single registered dismiss and cancel listener. Calling
    // setOnDismissListener or setOnCancelListener again elsewhere would replace it and stop the
    // forwarding, so use the add methods instead.
    setOnDismissListener(this);
    setOnCancelListener(this);
  }

  private void setTranslucentStatus() {
    if (Build.VERSION.SDK_INT >= 21) {
      // content at status bar layer
      Window window = getWindow();
      View decor = window.getDecorView();
      decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

      // the window draws the system bar backgrounds itself, here transparent
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      // let content below the status bar
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected abstract View getRootView();

  /**
   * Adding a listener that is already present does nothing, with presence checked through equals.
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
    // Listeners are called in the order they were added, and null entries are skipped.
    for (OnDismissListener listener : dismissListeners) {
      if (listener != null) {
        listener.onDismiss(dialog);
      }
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Dialog.cancel also dismisses the dialog, so the dismiss listeners run after a cancel as
    // well.
    for (OnCancelListener listener : cancelListeners) {
      if (listener != null) {
        listener.onCancel(dialog);
      }
    }
  }
}
