/*
 * A dialog pinned to the bottom of the screen with three choices. A tap on either of the first two
 * choices is passed to the caller's listener, which tells them apart by view id
 * (tv_select_pic_in_local or tv_start_camera). Every tap, including cancel, then closes the
 * dialog.
 */
package com.lanratra.sdyijiaoliao.view.customizedview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanratra.sdyijiaoliao.R;

/**
 * 底部弹出的选择框：从相册选取 / 拍摄 / 取消。前两项的点击交给调用方的监听器（按view id区分），然后关闭。
 */
public class SelectPicOrVideoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * May be null. The choices then only close the dialog.
     */
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE leaves no title bar above the three choices.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_pic_or_video, container, false);
        view.findViewById(R.id.tv_select_pic_in_local).setOnClickListener(this);
        view.findViewById(R.id.tv_start_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_select_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window gravity and size are set in onStart because the dialog's window exists by then.
        // The dialog sits at the bottom at full width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel is never forwarded to the listener, and dismiss runs after forwarding on every
        // path.
        if (v.getId() != R.id.tv_select_cancel && listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }
}
