/*
 * Holds the milestone-list tag row and caches its single text view once, so binding code can
 * change it without another findViewById call.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.holerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class MilestoneListTagView extends RecyclerView.ViewHolder {
    public TextView tv_milestone_top; //置顶icon
    public MilestoneListTagView(@NonNull View itemView) {
        super(itemView);
        tv_milestone_top=itemView.findViewById(R.id.tv_milestone_top);
    }
}
