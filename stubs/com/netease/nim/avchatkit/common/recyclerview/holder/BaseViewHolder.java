// Stand-in for the call kit's recycler row holder: a plain ViewHolder that carries the
// RecyclerViewHolder binding its row.
package com.netease.nim.avchatkit.common.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    RecyclerViewHolder rowHolder;

    public BaseViewHolder(View view) {
        super(view);
    }

    public RecyclerViewHolder getRowHolder() {
        return rowHolder;
    }

    public void setRowHolder(RecyclerViewHolder rowHolder) {
        this.rowHolder = rowHolder;
    }
}
