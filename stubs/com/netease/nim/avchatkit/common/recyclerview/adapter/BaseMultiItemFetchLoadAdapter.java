// Stand-in for the call kit's multi-type recycler adapter: each view type has a layout and a
// RecyclerViewHolder class; bound rows can be looked up again by view type and item key.
package com.netease.nim.avchatkit.common.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected final RecyclerView recyclerView;

    protected List<T> mData;

    private final SparseIntArray layouts = new SparseIntArray();

    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();

    private final Map<String, RecyclerViewHolder> boundHolders = new HashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.mData = data;
    }

    protected void addItemType(int viewType, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(viewType, layoutResId);
        holderClasses.put(viewType, holderClass);
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    @Override
    public int getItemCount() {
        // Only the data rows are counted in this stub, with no fetch-more or load-more row, unlike
        // the kit's fetch-load adapter, which can add such rows at the ends of the list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        try {
            RecyclerViewHolder rowHolder = holderClasses.get(viewType)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            holder.setRowHolder(rowHolder);
            rowHolder.inflate(holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no row holder for view type " + viewType, e);
        }
        return (K) holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(K holder, int position) {
        T item = mData.get(position);
        RecyclerViewHolder rowHolder = holder.getRowHolder();
        boundHolders.values().remove(rowHolder);
        boundHolders.put(holder.getItemViewType() + "#" + getItemKey(item), rowHolder);
        rowHolder.convert(holder, item, position);
    }

    /**
     * The row holder now showing the item with this key, or null while it is not bound.
     */
    public RecyclerViewHolder getViewHolder(int viewType, String itemKey) {
        return boundHolders.get(viewType + "#" + itemKey);
    }
}
