/*
 * A simple tips dialog with a message, an optional title and two buttons. The text comes from the
 * constructors or setters and is read once, when onCreate calls initView. An empty negative label
 * or an empty title hides that view. Button clicks go to an optional OnCloseListener as true
 * (confirm) or false (cancel). Only cancel closes the dialog by itself.
 */
package com.lanratra.sdyijiaoliao;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CustomerDialog extends Dialog implements View.OnClickListener {
    /**
     * This can be null. Clicks are then handled without a callback.
     */
    private OnCloseListener listener;
    private Context context;
    private TextView tips;
    private String contents;
    private String title;
    private TextView confirm;
    private TextView cancel;
    private String positiveName;
    private String negativeName;
    private TextView tv_title;

    public CustomerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerDialog(Context context, int theme, String contents) {
        super(context, theme);
        this.context = context;
        this.contents = contents;
    }

    public CustomerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.tv_title = tv_title;
    }

    public CustomerDialog(@NonNull Context context, int themeResId, Context context1, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context1;
        this.listener = listener;
    }

    /**
     * Text is captured here and applied in initView. requestWindowFeature must run before
     * setContentView, which happens in onCreate, so it has to be called at construction time.
     */
    public CustomerDialog(Context context, String contents, String title, String positiveName, String negativeName) {
        super(context);
        this.contents = contents;
        this.title = title;
        this.positiveName = positiveName;
        this.negativeName = negativeName;
        //去除dialog的默认标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The setters only change what is shown if they are called before the first show. initView
     * reads the fields once, when the dialog's onCreate runs.
     */
    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * This overloads Dialog.setTitle with a String parameter. Calls that pass a String bind here
     * and only store the text for tv_title; they do not set the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveName(String positiveName) {
        this.positiveName = positiveName;
    }

    public void setNegativeName(String negativeName) {
        this.negativeName = negativeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Tapping outside the dialog does not cancel it, so the user has to pick a button.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * tv_title and tips must exist in dialog_tips. Otherwise the setText calls below throw.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tips = (TextView) findViewById(R.id.tv_tips);
        cancel = (TextView) findViewById(R.id.btn_cancle);
        cancel.setOnClickListener(this);
        confirm = (TextView) findViewById(R.id.confirm_btn);
        confirm.setOnClickListener(this);
        tips.setText(contents);
        // If positiveName is empty, the confirm button keeps the label defined in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            confirm.setText(positiveName);
        }

        // If negativeName is empty, the cancel button is hidden. For example, a dialog built with
        // negativeName "" shows only confirm.
        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        } else {
            cancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel reports false and always dismisses. Confirm reports true but leaves the dialog open,
     * so the listener must call dialog.dismiss() to close it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.confirm_btn:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    /**
     * The confirm flag is true for the confirm button and false for the cancel button.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
