// Stand-in for the pinned-header library's RecyclerView: a plain RecyclerView that layouts can
// hold; the pinning is drawn by PinnedHeaderItemDecoration.
package com.tuacy.pinnedheader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PinnedHeaderRecyclerView extends RecyclerView {

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
