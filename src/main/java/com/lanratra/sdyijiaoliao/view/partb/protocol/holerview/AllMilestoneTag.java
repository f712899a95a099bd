/*
 * Wraps a fixed all-milestones header row; it looks up no child views, so there is nothing to
 * bind.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.holerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AllMilestoneTag extends RecyclerView.ViewHolder {
    public AllMilestoneTag(@NonNull View itemView) {
        super(itemView);
    }
}
