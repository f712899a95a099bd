// Stand-in for SmartRefreshLayout (1.0.x): a layout around one scrolling list. Pulling down at the
// list's top refreshes; reaching the list's end (by scrolling, or pulling up there) loads more,
// once, until finishLoadmore. No header or footer animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    /**
     * Where the list was scrolled to at the last check; the end is reached only by moving.
     */
    private int lastScrollKey = Integer.MIN_VALUE;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkEnd();
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            View list = findList(this);
            // Refresh starts as soon as a move goes past the touch slop downward at the list's
            // top, with no header to drag and nothing drawn. SmartRefreshLayout instead starts it
            // on release, once its header has been pulled far enough.
            if (dy > touchSlop && (list == null || !list.canScrollVertically(-1))) {
                refresh();
            } else if (dy < -touchSlop && (list == null || !list.canScrollVertically(1))) {
                loadmore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads more when the list was scrolled down to its end; a short list loads more by a pull up.
     */
    private void checkEnd() {
        View list = findList(this);
        if (list == null) {
            return;
        }
        int key;
        if (list instanceof AbsListView) {
            AbsListView listView = (AbsListView) list;
            key = listView.getChildCount() == 0 ? 0 : listView.getFirstVisiblePosition() * 100000 - listView.getChildAt(0).getTop();
        } else if (list instanceof RecyclerView) {
            key = ((RecyclerView) list).computeVerticalScrollOffset();
        } else {
            key = list.getScrollY();
        }
        boolean moved = key != lastScrollKey;
        lastScrollKey = key;
        if (moved && list.canScrollVertically(-1) && !list.canScrollVertically(1)) {
            loadmore();
        }
    }

    private static View findList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private void refresh() {
        if (enableRefresh && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    private void loadmore() {
        if (enableLoadmore && !noMoreData && !loading && !refreshing && loadmoreListener != null) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        if (enable) {
            noMoreData = false;
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        // Only the flag clears after the delay; no header shows a finish state or slides back, as
        // the library's header does.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, Math.max(0, delayed));
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (refreshing) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, Math.max(0, delayed));
        return true;
    }
}
