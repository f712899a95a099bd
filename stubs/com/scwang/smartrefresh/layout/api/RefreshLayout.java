// Stand-in for SmartRefreshLayout's RefreshLayout (1.0.x): the calls the list screens make.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setEnableRefresh(boolean enable);

    /**
     * Turning load-more on also ends the no-more-data state.
     */
    void setEnableLoadmore(boolean enable);

    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);

    /**
     * Ends loading; no more load-more until setEnableLoadmore(true).
     */
    void finishLoadmoreWithNoMoreData();

    /**
     * Starts a refresh after the delay; false when one is already running.
     */
    boolean autoRefresh(int delayed);
}
