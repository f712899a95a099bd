/*
 * Shows milestone entries in a list, one row each with the description, amount and deadline.
 * getView reuses a recycled row when one is passed in and takes its cached text views from the
 * tag. Otherwise it inflates the layout and builds the holder first. Every call then rewrites all
 * three texts from the item at that position, so reused rows carry no stale values.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.MilestoneItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class MilestoneListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<MilestoneItem> milestoneItemList;

    public MilestoneListAdapter(Context context,List<MilestoneItem> milestoneItemList) {
        this.milestoneItemList = milestoneItemList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return milestoneItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return milestoneItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's XML root are ignored.
            convertView = mInflater.inflate(R.layout.item_lichengbei_display, null);
            holder = new ViewHolder();
            holder.milestoneName = (TextView) convertView.findViewById(R.id.tv_lichenbei_name);
            holder.milstoneFree = (TextView) convertView.findViewById(R.id.tv_lichenbei_charge);
            holder.milstoneDeadline = (TextView) convertView.findViewById(R.id.tv_lichenbei_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.milestoneName.setText(milestoneItemList.get(position).getMilestoneDesc());
        // The 元 suffix is appended to the amount's default string form, with no rounding or
        // grouping of digits.
        holder.milstoneFree.setText(milestoneItemList.get(position).getMilestoneMoney() + "元");
        // The deadline value is turned into display text by Utils.long2Date.
        holder.milstoneDeadline.setText(Utils.long2Date(milestoneItemList.get(position).getMilestoneLimitedTime()));
        return convertView;
    }

    public class ViewHolder {
        public TextView milestoneName;
        public TextView milstoneFree;
        public TextView milstoneDeadline;
    }
}
