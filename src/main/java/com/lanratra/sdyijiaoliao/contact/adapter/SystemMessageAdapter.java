/*
 * System message list adapter that lets the base adapter build or reuse each row, then attaches
 * one shared listener to that row's holder, so actions from every row reach the same handler.
 */
package com.lanratra.sdyijiaoliao.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.lanratra.sdyijiaoliao.contact.viewholder.SystemMessageViewHolder;

import java.util.List;

/**
 * 系统消息列表适配器 (TAdapter)，为每个条目设置 SystemMessageListener
 */

public class SystemMessageAdapter extends TAdapter {

    private SystemMessageViewHolder.SystemMessageListener systemMessageListener;

    public SystemMessageAdapter(Context context, List<?> items, TAdapterDelegate delegate, SystemMessageViewHolder.SystemMessageListener listener) {
        super(context, items, delegate);
        this.systemMessageListener = listener;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        // The base adapter is relied on to store a SystemMessageViewHolder as the view's tag; the
        // cast below fails otherwise.
        View view = super.getView(i, itemView, viewGroup);

        if (systemMessageListener != null) {
            // Set on every call, not only when the view is created, so a recycled row still
            // carries the listener.
            SystemMessageViewHolder componentHolder = (SystemMessageViewHolder) view.getTag();
            componentHolder.setListener(systemMessageListener);
        }

        return view;
    }
}
