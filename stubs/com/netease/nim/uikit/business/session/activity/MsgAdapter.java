// Part of the IM UI-kit stand-in, written from this project's callers: the chat screen's message list.
// Each message gets the view holder registered for its attachment class (MsgViewHolderText otherwise).
package com.netease.nim.uikit.business.session.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    MsgAdapter(RecyclerView recyclerView) {
        super(recyclerView, new ArrayList<IMMessage>());
    }

    @Override
    protected Object getViewTypeKey(IMMessage item) {
        return NimUIKitImpl.getViewHolderClass(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Class<? extends MsgViewHolderBase> type = (Class<? extends MsgViewHolderBase>) getViewTypeKeyOf(viewType);
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_kit_message_item, parent, false);
        MsgViewHolderBase holder;
        try {
            holder = type.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        holder.create(row);
        row.setTag(holder);
        return new BaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage item, int position) {
        ((MsgViewHolderBase) holder.getConvertView().getTag()).bind(item);
    }
}
