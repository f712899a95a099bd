/*
 * Feeds a list of proposal milestones to an Android list view, one row per element. getView
 * inflates the row layout only when no recycled view is offered and caches its three TextViews in
 * a ViewHolder stored as the view's tag. It then fills date, amount and description from the
 * element at that position.
 */
package com.lanratra.sdyijiaoliao.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class MilestoneItemAdapter extends BaseAdapter {

    private List<ProposalDetailPartAData.ProposalMilestone> list;
    private LayoutInflater inflater;
    private Context context;

    public MilestoneItemAdapter(Context context, List<ProposalDetailPartAData.ProposalMilestone> list) {
        super();

        // Keeps the caller's list by reference, and getCount and getView read it live. Later
        // changes show only after the view is asked to refresh, and a null list throws on
        // getCount.
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProposalDetailPartAData.ProposalMilestone getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView tv_stone_name;
        TextView tv_charge;
        TextView tv_date;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_milestone_proposal_detail, null);
            holder.tv_stone_name = (TextView) convertView.findViewById(R.id.tv_milestone_name);

            holder.tv_charge = (TextView) convertView.findViewById(R.id.tv_charge);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date_milestone);
            convertView.setTag(holder);
        } else {
            holder = (MilestoneItemAdapter.ViewHolder) convertView.getTag();
        }
        holder.tv_date.setText(Utils.long2Date(list.get(position).getMilestoneLimitedTime()));
        // Amount and the yuan string resource are joined with no separator, so an amount of 500 is
        // shown as 500 directly followed by that resource text.
        holder.tv_charge.setText(list.get(position).getMilestoneMoney() + context.getResources().getString(R.string.yuan));
        holder.tv_stone_name.setText(list.get(position).getMilestoneDesc());
        return convertView;
    }

}
