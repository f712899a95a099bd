// Stand-in for the pinned-header library's decoration: draws the header row of the group at the
// top of the list over the rows, pushed up by the next group's header as it arrives.
package com.tuacy.pinnedheader;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private RecyclerView.ViewHolder pinnedHolder;

    private int pinnedType = -1;

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        while (header >= 0 && !adapter.isPinnedPosition(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        int viewType = parent.getAdapter().getItemViewType(header);
        if (pinnedHolder == null || pinnedType != viewType) {
            pinnedHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            pinnedType = viewType;
        }
        adapter.onBindPinnedViewHolder(pinnedHolder, header);
        View view = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > header && position != RecyclerView.NO_POSITION && adapter.isPinnedPosition(position)) {
                offset = Math.min(0, child.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        view.draw(c);
        c.restore();
    }
}
