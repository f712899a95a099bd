/*
 * Holds the add-milestone row of a RecyclerView and looks up its single text view once at
 * construction, so the adapter can bind it without repeated lookups.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.holerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

public class AddMileStoneBtnView extends RecyclerView.ViewHolder {
    public TextView tv_add_milestone;
    public AddMileStoneBtnView(@NonNull View itemView) {
        super(itemView);
        tv_add_milestone=itemView.findViewById(R.id.tv_add_milestone);
    }
}
