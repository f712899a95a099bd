/*
 * Base list adapter holding two lists read at the same positions: the displayed items, which set
 * the row count, and a local list. Each getView fetches a reusable row holder and passes the
 * subclass both the previous and current local entries, so the subclass can compare neighbours,
 * for example to decide where a group header starts.
 */
package com.lanratra.sdyijiaoliao.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanratra.sdyijiaoliao.contact.view.ViewHolder;

import java.util.List;

/**
 * PhoneContactAdapter 的BaseAdapter 自定义适配器。
 * convert 同时拿到上一项和当前项的本地数据，便于判断是否显示首字母分组。
 */
public abstract class CommonAdapter<T, P> extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Row data; its size is the adapter's count.
     */
    protected List<T> mDatas;
    /**
     * Read by position alongside mDatas, so it needs an entry for every row position.
     */
    protected List<P> mLocalDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<P> lDatas, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mLocalDatas = lDatas;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Position -1 yields null, which is how the first row gets no previous entry; other
     * out-of-range positions throw from List.get.
     */
    public P getLocalItem(int position) {
        if (position < 0) {
            return null;
        }
        return mLocalDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        // For position 0 the previous local item is null, because getLocalItem(-1) returns null.
        convert(viewHolder, getLocalItem(position - 1), getLocalItem(position), getItem(position), position);
        return viewHolder.getConvertView();

    }

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
                position);
    }

    public abstract void convert(ViewHolder helper, P lItem, P item, T itembean, int position);

}
