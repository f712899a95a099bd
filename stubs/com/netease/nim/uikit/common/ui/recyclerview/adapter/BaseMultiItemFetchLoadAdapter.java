// Stand-in for the IM UI kit's BaseMultiItemFetchLoadAdapter (a recycler adapter whose rows have several
// kinds, one per item key), written from this project's callers.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T> extends BaseQuickAdapter<T> {

    private final List<Object> viewTypeKeys = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /** The key that decides an item's row kind (equal keys share a view type). */
    protected abstract Object getViewTypeKey(T item);

    @Override
    protected int getDefItemViewType(int position) {
        Object key = getViewTypeKey(getItem(position));
        int index = viewTypeKeys.indexOf(key);
        if (index < 0) {
            viewTypeKeys.add(key);
            index = viewTypeKeys.size() - 1;
        }
        return index;
    }

    /** The key behind a view type given out by getDefItemViewType. */
    protected Object getViewTypeKeyOf(int viewType) {
        return viewTypeKeys.get(viewType);
    }
}
