/*
 * Two-button alert dialog built on BaseDialog's root view. BaseDialog's constructor calls
 * getRootView to inflate dialog_alert and sets it as content, so initView can then look up the
 * title, the content text, the custom-content frame, the buttons and the dividers. A button click
 * consults the optional AlertDialogListener, and the dialog dismisses only when the listener
 * returns true or no listener is set. With both buttons hidden, a tap on the root dismisses the
 * dialog.
 */
package com.lanratra.sdyijiaoliao.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class AlertDialog extends BaseDialog implements View.OnClickListener {

  TextView    tvTitle;
  TextView    tvContent;
  FrameLayout flCustomContent;
  TextView    btnLeft;
  TextView    btnRight;
  View horizontalLine;
  View verticalLine;
  /**
   * BUTTON_LEFT and BUTTON_RIGHT are the values passed to AlertDialogListener.onClick.
   */
  public static final int BUTTON_LEFT  = 0;
  public static final int BUTTON_RIGHT = 1;

  public interface AlertDialogListener {
    /**
     * Returning true dismisses the dialog; returning false leaves it showing.
     */
    boolean onClick(int which);
  }

  private AlertDialogListener mListener;

  /**
   * This form shows both buttons and leaves the dialog cancelable. The three-argument form calls
   * setCancelable(false).
   */
  public AlertDialog(Context context) {
    super(context);
    initView(false, false);
  }

  public AlertDialog(Context context, boolean hideLeftButton, boolean hideRightButton) {
    super(context);
    setCancelable(false);
    initView(hideLeftButton, hideRightButton);
  }

  private void initView(boolean hideLeftButton, boolean hideRightButton) {
    tvTitle = (TextView) findViewById(R.id.tv_title);
    tvContent = (TextView) findViewById(R.id.tv_content);
    flCustomContent = (FrameLayout) findViewById(R.id.fl_custom_content);
    btnLeft = (TextView) findViewById(R.id.btn_left);
    btnRight = (TextView) findViewById(R.id.btn_right);
    horizontalLine = findViewById(R.id.horizontal_line);
    verticalLine = findViewById(R.id.vertical_line);
    btnLeft.setVisibility(hideLeftButton ? View.GONE : View.VISIBLE);
    btnLeft.setOnClickListener(this);
    // Hiding the left button also hides both divider lines, but hiding only the right button
    // leaves the dividers visible.
    if (hideLeftButton) {
      horizontalLine.setVisibility(View.INVISIBLE);
      verticalLine.setVisibility(View.INVISIBLE);
    }
    btnRight.setVisibility(hideRightButton ? View.GONE : View.VISIBLE);
    btnRight.setOnClickListener(this);

    // without buttons, a tap anywhere dismisses the dialog
    if (hideLeftButton && hideRightButton) {
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AlertDialog.this.dismiss();
        }
      });
    }
  }


  /**
   * Disables the right button for 40 seconds (40000 ms, with a tick every 1000 ms that does no
   * work), then enables it again.
   */
  public void setRightBtnDisEnable() {
    btnRight.setEnabled(false);

    CountDownTimer countDownTimer = new CountDownTimer(40000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        btnRight.setEnabled(true);
      }
    }.start();

  }

  public void setRightButtonText(String rightText) {
    btnRight.setText(rightText);
  }

  public void setLeftButtonText(String leftText) {
    btnLeft.setText(leftText);
  }


  public void setListener(AlertDialogListener mListener) {
    this.mListener = mListener;
  }

  /**
   * Replaces any previous custom view and hides the text content. The new view fills the width and
   * wraps its height.
   */
  public void setCustomContentView(View view) {
    tvContent.setText("");
    tvContent.setVisibility(View.GONE);
    flCustomContent.removeAllViews();
    flCustomContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void setTitle(int titleId) {
    tvTitle.setText(titleId);
  }

  @Override
  public void setTitle(@Nullable CharSequence title) {
    // A null or empty title hides the title row. By contrast, setTitle(int) always sets the text
    // and never changes visibility.
    if (TextUtils.isEmpty(title)) {
      tvTitle.setVisibility(View.GONE);
    } else {
      tvTitle.setText(title);
      tvTitle.setVisibility(View.VISIBLE);
    }
  }

  public void setContent(String content) {
    // Text with a bare '\n' and no "\r\n" switches to left, vertically centered alignment. For
    // example, "a\nb" switches it and "a\r\nb" does not. The gravity is never reset, so a later
    // single-line setContent keeps left alignment.
    if (content != null && content.indexOf("\r\n") == -1 && content.indexOf('\n') != -1) {
      tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
    tvContent.setText(content);
    tvContent.setVisibility(View.VISIBLE);
    // Setting text content discards any custom view set earlier.
    flCustomContent.removeAllViews();
  }

  @Override
  protected View getRootView() {
    // Runs from BaseDialog's constructor before this class's own construction, so it may rely only
    // on getContext and getLayoutId.
    return LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
  }

  public void hideTitle() {
    tvTitle.setVisibility(View.GONE);
  }


  /**
   * A subclass may return another layout, but that layout must contain every id that initView
   * looks up.
   */
  protected int getLayoutId() {
    return R.layout.dialog_alert;
  }

  @Override
  public void onClick(View v) {
    // Clicks from any other view are ignored.
    switch (v.getId()) {
      case R.id.btn_left:
        if (onDialogBtnClick(BUTTON_LEFT)) {
          dismiss();
        }
        break;
      case R.id.btn_right:
        if (onDialogBtnClick(BUTTON_RIGHT)) {
          dismiss();
        }
        break;
    }
  }

  /**
   * With no listener set, every button click dismisses the dialog.
   */
  private boolean onDialogBtnClick(int which) {
    if (mListener == null) {
      return true;
    }
    return mListener.onClick(which);
  }
}
