/*
 * ListView adapter over MilestoneItem entries using the item_milestone_for_waiting_sign row
 * layout. Each row shows the milestone description, its limit time formatted by Utils.long2Date,
 * and its money amount. A ViewHolder is created once per inflated row, stored as the tag, and
 * fetched back when the row is reused.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.adapter;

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

public class MilestoneAdapter extends BaseAdapter {
    private List<MilestoneItem> list;
    private LayoutInflater inflater;

    public MilestoneAdapter(Context context, List<MilestoneItem> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MilestoneItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_milestone_for_waiting_sign, null);
            holder = new ViewHolder();
            holder.tv_stone_des = (TextView) convertView.findViewById(R.id.tv_stone_des);
            holder.tv_limited_time = (TextView) convertView.findViewById(R.id.tv_limited_time);
            holder.tv_total_amount = (TextView) convertView.findViewById(R.id.tv_total_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The element is fetched once, so all three texts come from the same item.
        MilestoneItem data = list.get(position);
        holder.tv_stone_des.setText(data.getMilestoneDesc());
        holder.tv_limited_time.setText(Utils.long2Date(data.getMilestoneLimitedTime()));
        // Concatenation yields a String whatever the amount's type, so setText always receives
        // text, e.g. an amount of 1500 shows as "1500元".
        holder.tv_total_amount.setText(data.getMilestoneMoney() + "元");

        return convertView;
    }

    /**
     * Inner holder caching the three TextViews found when the row is first inflated.
     */
    class ViewHolder {
        TextView tv_stone_des;
        TextView tv_limited_time;
        TextView tv_total_amount;

    }
}
