/*
 * Base for the main screen's tab pages. The pager side supplies tab data, the adapter and the
 * container id through setters, and subclasses do their one-time setup in onInit.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanratra.sdyijiaoliao.common.ui.viewpager.SlidingTabPagerAdapter;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;

/**
 * 主界面选项卡页面的基类。The view is inflated from the tab's layout, and onInit runs once, the
 * first time onCurrent is called after the view exists.
 */
public abstract class MainTabFragment extends Fragment {

    private boolean loaded = false;

    /**
     * Must be attached before the view is created, because onCreateView inflates tabData.layoutId.
     */
    protected MainTab tabData;

    protected SlidingTabPagerAdapter state;

    private int containerId;

    public void setState(SlidingTabPagerAdapter state) {
        this.state = state;
    }

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(tabData.layoutId, container, false);
    }

    protected abstract void onInit();

    protected boolean inited() {
        return loaded;
    }

    /**
     * 页面成为当前页面（或页面创建完成）时调用。只在第一次且视图已创建时执行onInit。
     */
    public void onCurrent() {
        // Before the view exists the call does nothing and loaded stays false, so a later call can
        // still run setup.
        if (!loaded && getView() != null) {
            loaded = true;
            onInit();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        // Valid only once the view exists. The cast is unchecked, so asking for the wrong view
        // type fails where the result is assigned.
        return (T) (getView().findViewById(resId));
    }
}
