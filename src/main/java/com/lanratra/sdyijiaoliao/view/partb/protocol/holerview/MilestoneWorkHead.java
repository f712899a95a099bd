/*
 * Caches the four text views of the header (tv_had_daozhang, tv_wait_daozhang, tv_paid_fee,
 * tv_had_tuoguan_fee) once when the holder is built; the lookups run in a different order from the
 * declarations, but each field gets its own id, so the order does not matter.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.holerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

/**
 * 作品展示 模块头部信息
 */
public class MilestoneWorkHead extends RecyclerView.ViewHolder {
    public TextView tv_had_daozhang,tv_wait_daozhang,tv_paid_fee,tv_had_tuoguan_fee;

    public MilestoneWorkHead(@NonNull View itemView) {
        super(itemView);
        tv_had_daozhang=itemView.findViewById(R.id.tv_had_daozhang);
        tv_paid_fee=itemView.findViewById(R.id.tv_paid_fee);
        tv_wait_daozhang=itemView.findViewById(R.id.tv_wait_daozhang);
        tv_had_tuoguan_fee=itemView.findViewById(R.id.tv_had_tuoguan_fee);
    }
}
