/*
 * Lists industries by their getIndustryNameCn text, one row each. getView inflates item_industry
 * against the parent without attaching it. It caches the text view in a holder tag so recycled
 * rows can reuse it. setmData replaces the list reference, so later getCount, getItem and getView
 * calls read the new list.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Industrybean;

import java.util.List;

public class SecondIndustryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Industrybean> mData;

    public SecondIndustryAdapter(Context context, List<Industrybean> list) {
        mInflater = LayoutInflater.from(context);
        mData = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row root's layout params resolve
            // against the list. The list still adds the row itself.
            convertView = mInflater.inflate(R.layout.item_industry, parent, false);
            holder = new ViewHolder();
            holder.btn_Industry = (TextView) convertView.findViewById(R.id.inustry_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.btn_Industry.setText(mData.get(position).getIndustryNameCn());
        return convertView;
    }

    @Override
    public Industrybean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public List<Industrybean> getmData() {
        return mData;
    }

    /**
     * Only the reference is swapped, and no change notification is sent here. The rows show the
     * new data once the adapter is asked to redraw.
     */
    public void setmData(List<Industrybean> data) {
        this.mData = data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView btn_Industry;
    }
}
