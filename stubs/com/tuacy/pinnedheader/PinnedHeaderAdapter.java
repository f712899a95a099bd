// Stand-in for the pinned-header library's adapter contract: what PinnedHeaderItemDecoration asks
// of the RecyclerView's adapter (the project's RecyclerExpandBaseAdapter implements it).
package com.tuacy.pinnedheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Whether the row at this adapter position is a header that pins.
     */
    boolean isPinnedPosition(int position);

    VH onCreatePinnedViewHolder(ViewGroup parent, int viewType);

    void onBindPinnedViewHolder(VH holder, int position);
}
