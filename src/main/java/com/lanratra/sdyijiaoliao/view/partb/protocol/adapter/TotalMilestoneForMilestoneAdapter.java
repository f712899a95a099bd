/*
 * Shows a list of milestones in a ListView using the summary-row layout, with row index,
 * description, trust amount and a status label. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Milestone;

import java.util.List;

public class TotalMilestoneForMilestoneAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Milestone> milestones;

    public TotalMilestoneForMilestoneAdapter(Context context, List<Milestone> milestones) {
        this.inflater = LayoutInflater.from(context);
        this.milestones = milestones;
    }

    @Override
    public int getCount() {
        return milestones.size();
    }

    @Override
    public Milestone getItem(int i) {
        return milestones.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Milestone milestone = milestones.get(i);
        ViewHolder holder = null;
        // Views are inflated and looked up only for a new row; a recycled view reuses the holder
        // stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_total_milestones, null);
            holder.tv_milestone_name = view.findViewById(R.id.tv_milestone_name);
            holder.tv_milestone_desc = view.findViewById(R.id.tv_milestone_desc);
            holder.tv_milestone_price = view.findViewById(R.id.tv_milestone_price);
            holder.tv_milestone_status = view.findViewById(R.id.tv_milestone_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The name view shows the zero-based position, so the first milestone shows "0" rather
        // than its order number.
        holder.tv_milestone_name.setText(i + "");
        holder.tv_milestone_desc.setText(milestone.getMilestoneDesc());
        // Price shows getTrustAmount, not the milestone money used by the summary rows of the
        // multi-item adapter.
        holder.tv_milestone_price.setText(milestone.getTrustAmount());

        // Only statuses 1 and 2 set a label; other values leave whatever text the recycled view
        // held.
        switch (milestone.getStatus()) {
            case 1:
                holder.tv_milestone_status.setText("未托管");
                break;
            case 2:
                holder.tv_milestone_status.setText("已托管");
                break;
        }
        return view;
    }

    private class ViewHolder {
        TextView tv_milestone_name;
        TextView tv_milestone_desc;
        TextView tv_milestone_price;
        TextView tv_milestone_status;
    }
}
