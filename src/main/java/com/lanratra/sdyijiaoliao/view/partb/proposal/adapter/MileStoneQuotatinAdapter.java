/*
 * ListView adapter that renders MilestoneQuotation entries as rows of name, quotation and
 * deadline, reading those three fields directly. On first use getView inflates a row and caches
 * its three TextViews in a ViewHolder set as the row's tag. Recycled rows get their holder back
 * from that tag and are rebound.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.proposal.model.MilestoneQuotation;

import java.util.List;

public class MileStoneQuotatinAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MilestoneQuotation> datalist;

    public MileStoneQuotatinAdapter(Context context, List<MilestoneQuotation> list) {
        inflater = LayoutInflater.from(context);
        this.datalist = list;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public MilestoneQuotation getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        final View view;
        if (convertView == null) {
            // view is final and assigned on exactly one branch, so the row that is tagged or
            // reused is the same one that is returned.
            view = inflater.inflate(R.layout.item_milestone_quotation_list, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_milestone_name);
            holder.tv_charge = (TextView) view.findViewById(R.id.tv_milestone_quotation);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_milestone_deadline);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // All three fields are set on every call, so a recycled row never keeps the previous
        // element's text.
        holder.tv_name.setText(datalist.get
            (position).milestoneName);
        holder.tv_charge.setText(datalist.get
            (position).milestoneQuotation);
        holder.tv_date.setText(datalist.get
            (position).milestoneDeadline);
        return view;
    }

    /**
     * Inner holder for the three TextViews, attached as the row view's tag so lookups happen once
     * per inflated row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_charge;
        TextView tv_date;
    }
}
