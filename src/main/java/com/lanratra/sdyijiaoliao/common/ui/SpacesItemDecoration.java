/*
 * Spaces RecyclerView rows evenly by setting item offsets in pixels, which the layout manager adds
 * around each child.
 */
package com.lanratra.sdyijiaoliao.common.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目之间的间距：每个条目下方留出space像素，第一个条目上方也留出space像素
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // Only adapter position 0 gets a top gap. With space 8 the list shows 8 px above the first
        // row and 8 px below every row.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
