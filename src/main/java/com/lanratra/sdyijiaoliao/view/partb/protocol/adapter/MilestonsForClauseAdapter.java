/*
 * Shows milestones as read-only clause rows with a description, a deadline and a trust amount.
 * Unlike MilestonesforMilesTypeAdapter, it adds no row numbering and no action button.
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
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class MilestonsForClauseAdapter extends BaseAdapter
{

    private List<Milestone> milestones;

    private LayoutInflater mInflater;

    /**
     * The caller's list is kept by reference and must be non-null, because getCount calls size()
     * on it directly.
     */
    public MilestonsForClauseAdapter(Context context, List<Milestone> milestoneBeans)
    {
        milestones = milestoneBeans;
        mInflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount()
    {
        return milestones.size();
    }

    @Override
    public Milestone getItem(int position)
    {
        return milestones.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Milestone dateBeen = milestones.get(position);
        ViewHolder holder;

        // Newly inflated rows cache their three text views in a ViewHolder tag, and recycled rows
        // reuse it.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_milestone_for_clause, null);

            holder = new ViewHolder();
            holder.tv_milestone_name = (TextView) convertView.findViewById(R.id
                    .tv_milestone_name);
            holder.tv_limited_time = (TextView) convertView.findViewById(R.id
                    .tv_limited_time);
            holder.tv_trustAmount = (TextView) convertView.findViewById(R.id
                    .tv_trustamount);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The trust amount is joined with the currency suffix as plain text, with no decimal
        // formatting.
        holder.tv_trustAmount.setText(dateBeen.getTrustAmount()+ "元");
        // The deadline is a long value converted by Utils.long2Date, the same helper
        // MilestonesforMilesTypeAdapter uses.
        holder.tv_limited_time.setText(Utils.long2Date(dateBeen.getMilestoneLimitedTime()));
        holder.tv_milestone_name.setText(dateBeen.getMilestoneDesc());


        return convertView;
    }

    private class ViewHolder
    {
        TextView tv_milestone_name;
        TextView tv_limited_time;
        TextView tv_trustAmount;
    }
}
