/*
 * Full-screen modal alert built on BaseDialog, with a title, a text or custom body, and up to two
 * buttons. The base constructor inflates the layout through getRootView before initView looks up
 * the views, so the setters work only after construction. Button taps go through onClick to the
 * optional listener, and its return value decides whether the dialog closes. With no listener,
 * every tap closes it.
 */
package com.netease.nim.avchatkit.dialog;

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

import com.netease.nim.avchatkit.R;

public class AlertDialog extends BaseDialog implements View.OnClickListener {

    TextView tvTitle;

    TextView tvContent;

    FrameLayout flCustomContent;

    TextView btnLeft;

    TextView btnRight;

    View horizontalLine;

    View verticalLine;

    private AlertDialogListener mListener;

    /**
     * leftHidden and rightHidden hide the buttons. In both constructors the back press never
     * cancels the dialog.
     */
    public AlertDialog(Context context, boolean leftHidden, boolean rightHidden) {
        super(context);
        setCancelable(false);
        initView(leftHidden, rightHidden);
    }

    public AlertDialog(Context context) {
        super(context);
        setCancelable(false);
        initView(false, false);
    }

    private void initView(boolean leftHidden, boolean rightHidden) {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        flCustomContent = (FrameLayout) findViewById(R.id.fl_custom_content);
        btnLeft = (TextView) findViewById(R.id.btn_left);
        btnRight = (TextView) findViewById(R.id.btn_right);
        horizontalLine = findViewById(R.id.horizontal_line);
        verticalLine = findViewById(R.id.vertical_line);

        // The left button collapses with GONE and its divider turns INVISIBLE. The right button
        // below only turns INVISIBLE and keeps its space.
        btnLeft.setVisibility(leftHidden ? View.GONE : View.VISIBLE);
        btnLeft.setOnClickListener(this);
        if (leftHidden) {
            verticalLine.setVisibility(View.INVISIBLE);
        }

        btnRight.setVisibility(rightHidden ? View.INVISIBLE : View.VISIBLE);
        btnRight.setOnClickListener(this);

        // Without any button, tapping anywhere closes the dialog
        if (leftHidden && rightHidden) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Disables the right button for 40 seconds (40 * 1000 ms). The one-second ticks do nothing,
     * and only onFinish turns the button back on.
     */
    public void setRightBtnDisEnable(){
        btnRight.setEnabled(false);
        new CountDownTimer(40 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                btnRight.setEnabled(true);
            }
        }.start();
    }
    public void setRightButtonText(String text) {
        btnRight.setText(text);
    }

    public void setLeftButtonText(String text) {
        btnLeft.setText(text);
    }

    public void setListener(AlertDialogListener listener) {
        mListener = listener;
    }

    /**
     * Replaces any earlier custom view and hides the text body, so the custom view is the only
     * content. setContent reverses this.
     */
    public void setCustomContentView(View customContentView) {
        tvContent.setText("");
        tvContent.setVisibility(View.GONE);
        flCustomContent.removeAllViews();
        flCustomContent.addView(customContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(int resid) {
        tvTitle.setText(resid);
    }

    /**
     * A null or empty title hides the title view. The int overload above sets the text without
     * touching visibility.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Content with a bare \n line break but no \r\n, such as "a\nb", is left-aligned. "a\r\nb" or
     * single-line text keeps the layout's gravity. The gravity is never reset here, so a later
     * single-line call stays left-aligned.
     */
    public void setContent(String content) {
        if (content != null) {
            String oneLine = "\r\n";
            if(content.indexOf(oneLine) == -1  && content.indexOf('\n') != -1) {
                tvContent.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
        }
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
        // Drops any view set by setCustomContentView.
        flCustomContent.removeAllViews();
    }

    public void hideTitle(){
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    protected View getRootView() {
        // Called from the BaseDialog constructor before this class's constructor body runs, so it
        // may rely only on getContext and getLayoutId.
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
    }

    @Override
    public void onClick(View v) {
        // Dismisses only when onDialogBtnClick returns true for the tapped button's index.
        int id = v.getId();

        if (id == R.id.btn_left) {
            if (onDialogBtnClick(BUTTON_LEFT)) {
                dismiss();
            }

        } else if (id == R.id.btn_right) {
            if (onDialogBtnClick(BUTTON_RIGHT)) {
                dismiss();
            }

        }
    }

    /**
     * Subclasses may override this to supply another layout, which must still contain every view
     * id that initView looks up.
     */
    protected int getLayoutId() {
        return R.layout.dialog_alert;
    }

    public static final int BUTTON_LEFT = 0;

    public static final int BUTTON_RIGHT = 1;

    /**
     * @param buttonIndex  identifier of the button that should accept this click event
     * @return true to dismiss the dialog after the click, false to keep it open
     */
    private boolean onDialogBtnClick(int buttonIndex) {
        if (mListener != null) {
            return mListener.onClick(buttonIndex);
        }

        return true;

    }

    public interface AlertDialogListener {
        boolean onClick(int buttonIndex);
    }
}
