// Part of the IM UI-kit stand-in, written from this project's callers: the chat screen's row for text
// messages and for any message whose attachment has no view holder registered (shown as a short text).
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_kit_message_text;
    }

    @Override
    protected void inflateContentView() {
        textView = (TextView) view.findViewById(R.id.nim_kit_msg_text);
    }

    @Override
    protected void bindContentView() {
        String text = NimUIKitImpl.getMessageDigest(context, message);
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
