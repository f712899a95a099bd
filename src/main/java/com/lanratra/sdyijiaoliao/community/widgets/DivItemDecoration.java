/*
 * Draws a grey (#E5E5E5) line of a fixed pixel height below RecyclerView items. getItemOffsets
 * reserves that height under each item that gets a line, and onDraw paints a rectangle into the
 * same gap, so both must agree through hasDivider. The last item is skipped unless lastDraw is
 * true.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under each list item; under the last item too when lastDraw is true.
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final boolean lastDraw;
    private final Paint paint = new Paint();

    public DivItemDecoration(int dividerHeight, boolean lastDraw) {
        this.dividerHeight = dividerHeight;
        this.lastDraw = lastDraw;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space is reserved whether or not anything is drawn in it, so the line and the gap
        // always match.
        if (hasDivider(parent, view)) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the parent's width inside its padding and ignores each child's side
        // margins.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Drawn just below the child's bottom margin; with a child bottom of 200, no margin
            // and a height of 2 the line covers 200 to 202.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With lastDraw false and 5 items only position 4 has no line; with lastDraw true every
        // item has one.
        return lastDraw || position != count - 1;
    }
}
