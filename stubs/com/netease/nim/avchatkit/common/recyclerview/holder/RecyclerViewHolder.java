// Stand-in for the call kit's per-type row binder: built by BaseMultiItemFetchLoadAdapter for
// each row of its view type; it finds its views once and binds each item to them.
package com.netease.nim.avchatkit.common.recyclerview.holder;

import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class RecyclerViewHolder<T> {

    protected final BaseMultiItemFetchLoadAdapter adapter;

    public RecyclerViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called once, after the row's layout has been inflated.
     */
    public abstract void inflate(BaseViewHolder holder);

    public abstract void convert(BaseViewHolder holder, T data, int position);
}
