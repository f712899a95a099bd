// Stand-in for the IM UI kit's row holder of TAdapter lists, written from this project's callers
// (TAdapter rows carry their holder as the view tag).
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {

    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    /** Layout of the row. */
    protected abstract int getResId();

    /** Finds the row's views in {@link #view}. */
    protected abstract void inflate();

    /** Shows the item of this row. */
    protected abstract void refresh(Object item);

    View create(Context context, TAdapter adapter, ViewGroup parent) {
        this.context = context;
        this.adapter = adapter;
        this.view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }

    void bind(int position, Object item) {
        this.position = position;
        refresh(item);
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }
}
