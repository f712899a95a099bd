/*
 * Serves a ViewPager from a fixed array of MainTabFragment pages built by the subclass. getItem
 * hands back those instances and never creates them. The adapter also listens to its own pager, so
 * selecting a page calls that fragment's onCurrent.
 */
package com.lanratra.sdyijiaoliao.common.ui.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanratra.sdyijiaoliao.view.main.fragment.MainTabFragment;

/**
 * 固定数量的选项卡页面适配器。subclasses fill fragments[] in their constructor. The pager keeps
 * getCacheCount() pages on each side alive, and the page that becomes current is told through
 * onCurrent().
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    protected final MainTabFragment[] fragments;

    protected final Context context;

    public SlidingTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        this.fragments = new MainTabFragment[count];
        this.context = context;
        // getCacheCount runs inside this constructor, before a subclass's own fields are assigned,
        // so an override has to return a value that does not depend on them.
        pager.setOffscreenPageLimit(getCacheCount());
        pager.addOnPageChangeListener(this);
    }

    /**
     * 左右各缓存的页面数
     */
    public int getCacheCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips indexes outside the array and slots the subclass left empty, so selection never
        // calls onCurrent on a missing page.
        if (position >= 0 && position < fragments.length && fragments[position] != null) {
            fragments[position].onCurrent();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
