/*
 * Places RecyclerView items side by side in one horizontal row and scrolls it sideways, wrapping
 * from the last position back to the first when looping is on. onLayoutChildren fills the viewport
 * starting from position 0. On each scroll, fill lays out the items entering at the leading edge
 * at their current coordinates; all children are then shifted by the allowed distance, and those
 * now fully outside are recycled. Children are kept in screen order with the leftmost at index 0,
 * which fill relies on to find the edge items.
 */
package com.lanratra.sdyijiaoliao.view.looperrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items in one horizontal row. With looping on, the first item follows the last one (and
 * the last precedes the first), so the row scrolls endlessly both ways.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * When false, the row stops at both ends instead of wrapping. The flag is read on each scroll,
     * so a change applies from the next one.
     */
    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // Every layout pass rebuilds the row from position 0, so any scroll offset is dropped.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // The item that crosses the right edge is still added, because the check uses the left
        // edge reached so far.
        for (int i = 0; i < getItemCount() && left < right; i++) {
            View child = addChild(recycler, i, -1);
            int width = getDecoratedMeasuredWidth(child);
            layoutDecorated(child, left, getPaddingTop(), left + width, getPaddingTop() + getDecoratedMeasuredHeight(child));
            left += width;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        // fill runs before the offset so new children are placed relative to the old positions,
        // and its return value caps the move.
        int travel = fill(dx, recycler);
        if (travel == 0) {
            return 0;
        }
        offsetChildrenHorizontal(-travel);
        // Recycling after the shift judges the children by their final positions.
        recycleHidden(recycler);
        return travel;
    }

    /**
     * Adds the items that come into view for a scroll by dx and returns how far the row may move.
     * Without looping the row stops at its first and last item.
     */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // A positive dx moves the content left and exposes items on the right.
        if (dx > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int lastRight = getDecoratedRight(last);
                // The last child still reaches the right edge after the move, so the whole dx is
                // allowed.
                if (lastRight - dx >= right) {
                    return dx;
                }
                int position = getPosition(last) + 1;
                if (position >= getItemCount()) {
                    if (!looperEnable) {
                        // At the end without looping, the move is clipped so the last item's right
                        // edge lands on the right edge. With right at 1080, lastRight at 1100 and
                        // dx 50, the row moves 20. If the last item already ends within the edge,
                        // it moves 0.
                        return Math.max(0, Math.min(dx, lastRight - right));
                    }
                    position = 0;
                }
                View child = addChild(recycler, position, -1);
                layoutDecorated(child, lastRight, getPaddingTop(), lastRight + getDecoratedMeasuredWidth(child),
                        getPaddingTop() + getDecoratedMeasuredHeight(child));
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int firstLeft = getDecoratedLeft(first);
                // Mirrors the right side: the first child still covers the left edge after moving
                // by the negative dx.
                if (firstLeft - dx <= left) {
                    return dx;
                }
                int position = getPosition(first) - 1;
                if (position < 0) {
                    if (!looperEnable) {
                        // The start is clipped the same way. With firstLeft at -20 and dx -50, the
                        // result is -20, so the first item stops at the left edge.
                        return Math.min(0, Math.max(dx, firstLeft - left));
                    }
                    position = getItemCount() - 1;
                }
                // Index 0 inserts at the front, keeping child order equal to screen order.
                View child = addChild(recycler, position, 0);
                layoutDecorated(child, firstLeft - getDecoratedMeasuredWidth(child), getPaddingTop(), firstLeft,
                        getPaddingTop() + getDecoratedMeasuredHeight(child));
            }
        }
    }

    private View addChild(RecyclerView.Recycler recycler, int position, int index) {
        View child = recycler.getViewForPosition(position);
        // Index -1 appends at the end.
        addView(child, index);
        measureChildWithMargins(child, 0, 0);
        return child;
    }

    /**
     * Recycles the items that have scrolled fully out of view.
     */
    private void recycleHidden(RecyclerView.Recycler recycler) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // Walks backwards so removing a child does not shift the indexes still to visit. A child
        // that only touches an edge is kept.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < left || getDecoratedLeft(child) > right) {
                removeAndRecycleView(child, recycler);
            }
        }
    }
}
