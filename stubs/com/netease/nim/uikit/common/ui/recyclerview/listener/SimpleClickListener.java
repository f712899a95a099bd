// Stand-in for the IM UI kit's SimpleClickListener (turns taps on recycler rows into item clicks),
// written from this project's callers.
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;

public abstract class SimpleClickListener<T extends IRecyclerView> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    return dispatch(ev, false);
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    dispatch(ev, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean dispatch(MotionEvent ev, boolean longPress) {
        View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof IRecyclerView)) {
            return false;
        }
        T adapter = (T) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= recyclerView.getAdapter().getItemCount() - adapter.getHeaderLayoutCount()) {
            return false;
        }
        // This stub dispatches only whole-row clicks and long clicks, so onItemChildClick and
        // onItemChildLongClick are never called, unlike the kit's listener, which calls them for
        // taps on child views registered for clicks.
        if (longPress) {
            onItemLongClick(adapter, child, position);
        } else {
            onItemClick(adapter, child, position);
        }
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
