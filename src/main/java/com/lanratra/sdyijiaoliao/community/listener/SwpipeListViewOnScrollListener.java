/*
 * Wraps a SwipeRefreshLayout so that pull-to-refresh is enabled only while the list sits at its
 * very top, and disabled otherwise. Each onScroll call is then forwarded to an optional second
 * listener, while scroll-state changes are ignored.
 */
package com.lanratra.sdyijiaoliao.community.listener;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

/**
 * 监听列表的滚动位置，通过设置手势控件的手势开关，
 * 防止在滑动时和下拉刷新冲突。
 * 另外可以设置一个AbsListView.OnScrollListener，滚动时会被回调。
 *
 */
public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener{

    private SwipeRefreshLayout mSwipeView;
    private AbsListView.OnScrollListener mOnScrollListener;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout mSwipeView) {
        this.mSwipeView = mSwipeView;
    }

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout mSwipeView, AbsListView.OnScrollListener listener) {
        this.mSwipeView = mSwipeView;
        this.mOnScrollListener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // An empty list has no child at index 0, so refresh stays enabled in that case.
        View firstChild = view.getChildAt(0);
        // enable refreshing only when the list is scrolled to its very top
        if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
            mSwipeView.setEnabled(true);
        } else {
            mSwipeView.setEnabled(false);
        }

        // Forwarding happens after the enable state is set. The two-argument constructor is the
        // only way to supply this listener.
        if (mOnScrollListener != null)
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }


    /**
     * Scroll-state changes are neither acted on nor forwarded to the wrapped listener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
