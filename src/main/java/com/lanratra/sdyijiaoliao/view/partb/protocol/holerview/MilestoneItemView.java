/*
 * Caches the name, time-limit and price text views and the btn_fangkuan button of one milestone
 * row at construction, so the adapter can fill the texts and reach the button through public
 * fields without further lookups.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.holerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

/**
 * 里程碑的 item view
 */
public class MilestoneItemView extends RecyclerView.ViewHolder {
    public TextView tv_milestone_name,tv_limited_time,tv_milestone_price;
    public Button btn_fangkuan;
    public MilestoneItemView(@NonNull View itemView) {
        super(itemView);
        tv_milestone_name=itemView.findViewById(R.id.tv_milestone_name);
        tv_limited_time=itemView.findViewById(R.id.tv_limited_time);
        tv_milestone_price=itemView.findViewById(R.id.tv_milestone_price);
        btn_fangkuan = itemView.findViewById(R.id.btn_fangkuan);
    }
}
