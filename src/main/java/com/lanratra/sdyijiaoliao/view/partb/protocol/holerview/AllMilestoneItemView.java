/*
 * Caches the status, description, price and name text views of one all-milestones row when the
 * holder is built, so binding code writes to these public fields instead of searching the item
 * view again.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.holerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

/**
 *  全部里程碑的部分
 */
public class AllMilestoneItemView extends RecyclerView.ViewHolder {
    /**
     * Each field is null if the inflated layout lacks the matching id.
     */
    public TextView tv_milestone_status,tv_milestone_desc,tv_milestone_price,tv_milestone_name;
    public AllMilestoneItemView(@NonNull View itemView) {
        super(itemView);
        tv_milestone_status=itemView.findViewById(R.id.tv_milestone_status);
        tv_milestone_desc=itemView.findViewById(R.id.tv_milestone_desc);
        tv_milestone_price=itemView.findViewById(R.id.tv_milestone_price);
        tv_milestone_name=itemView.findViewById(R.id.tv_milestone_name);
    }
}
