// Stand-in for the IM UI kit's BaseQuickAdapter (a recycler adapter over a list, with optional header and
// footer views), written from this project's callers.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements IRecyclerView {

    protected static final int HEADER_VIEW = 0x10000111;
    protected static final int FOOTER_VIEW = 0x10000333;

    protected final RecyclerView recyclerView;
    protected List<T> data;
    private View headerView;
    private View footerView;

    public BaseQuickAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item into its row. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /** Creates the row for an item view type. */
    protected abstract BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected int getDefItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Item at a data position (header rows not counted). */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setHeaderView(View header) {
        this.headerView = header;
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        this.footerView = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderLayoutCount() {
        return headerView == null ? 0 : 1;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (index >= data.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(index);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return new BaseViewHolder(wrap(headerView, parent));
        }
        if (viewType == FOOTER_VIEW) {
            return new BaseViewHolder(wrap(footerView, parent));
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW) {
            return;
        }
        int index = position - getHeaderLayoutCount();
        convert(holder, data.get(index), index);
    }

    /** Header and footer views live in a full-width frame, detached from any earlier parent. */
    private static View wrap(View view, ViewGroup parent) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }
}
