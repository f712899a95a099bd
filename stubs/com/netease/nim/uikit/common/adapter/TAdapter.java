// Stand-in for the IM UI kit's TAdapter (a ListView adapter whose rows are TViewHolders chosen by a
// TAdapterDelegate), written from this project's callers.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<?> items;
    protected final TAdapterDelegate delegate;
    private final List<Class<? extends TViewHolder>> holderTypes = new ArrayList<>();

    public TAdapter(Context context, List<?> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TViewHolder holder;
        if (view == null || !(view.getTag() instanceof TViewHolder)
                || view.getTag().getClass() != delegate.viewHolderAtPosition(position)) {
            try {
                holder = delegate.viewHolderAtPosition(position).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create row holder", e);
            }
            view = holder.create(context, this, parent);
            view.setTag(holder);
        } else {
            holder = (TViewHolder) view.getTag();
        }
        holder.bind(position, getItem(position));
        return view;
    }
}
