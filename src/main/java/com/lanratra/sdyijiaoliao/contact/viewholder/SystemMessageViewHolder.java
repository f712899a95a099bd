/*
 * Binds one SystemMessage to a row in the "新的朋友" list: the avatar and name come from the sender
 * account, and the text and time come from the message. Click listeners are set once in inflate
 * and read the message field, which refresh replaces each time the holder is reused. A tap
 * therefore always reports the message currently shown.
 */
package com.lanratra.sdyijiaoliao.contact.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;

/**
 * Row of the "新的朋友" list: the sender's avatar and name, the notice text, its time and "忽略"
 * ("已忽略" once ignored). A tap on the row or on "忽略" goes to the SystemMessageListener.
 */
public class SystemMessageViewHolder extends TViewHolder {

    private HeadImageView headImageView;
    private TextView nameTv;
    private TextView contentTv;
    private TextView timeTv;
    private TextView ignoreTv;
    /**
     * Null until the first refresh; the click handlers ignore taps until then.
     */
    private SystemMessage message;
    /**
     * Taps are dropped while no listener has been set.
     */
    private SystemMessageListener listener;

    public interface SystemMessageListener {
        void onItemClick(SystemMessage message);

        void onIgnore(SystemMessage message);
    }

    public void setListener(SystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getResId() {
        return R.layout.item_system_message;
    }

    @Override
    protected void inflate() {
        headImageView = findView(R.id.system_msg_head);
        nameTv = findView(R.id.system_msg_name);
        contentTv = findView(R.id.system_msg_content);
        timeTv = findView(R.id.system_msg_time);
        ignoreTv = findView(R.id.system_msg_ignore);
        // As a clickable child, the ignore text takes its own taps, so pressing it does not also
        // open the profile.
        ignoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && message != null) {
                    listener.onIgnore(message);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && message != null) {
                    listener.onItemClick(message);
                }
            }
        });
    }

    @Override
    protected void refresh(Object item) {
        message = (SystemMessage) item;
        headImageView.loadBuddyAvatar(message.getFromAccount());
        nameTv.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        contentTv.setText(message.getContent());
        timeTv.setText(Utils.timeFormationDate(message.getTime()));
        // An ignored message shows "已忽略" and disables the button. A disabled clickable view still
        // takes the tap without calling its listener, so neither onIgnore nor onItemClick fires.
        boolean ignored = message.getStatus() == SystemMessageStatus.ignored;
        ignoreTv.setText(ignored ? R.string.system_msg_ignored : R.string.system_msg_ignore);
        ignoreTv.setEnabled(!ignored);
    }
}
