/*
 * Builds one fragment per MainTab constant for the main screen's sliding tabs and places each one
 * in the parent's fragments array at its tab index. For each tab it first looks for a fragment of
 * exactly that class already held by the FragmentManager, and only creates a new one if none is
 * found. Each fragment then receives this adapter and its tab data. The page count and the cache
 * count both equal the number of MainTab constants.
 */
package com.lanratra.sdyijiaoliao.view.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.lanratra.sdyijiaoliao.common.ui.viewpager.SlidingTabPagerAdapter;
import com.lanratra.sdyijiaoliao.view.main.fragment.MainTabFragment;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;

import java.util.List;

/**
 * 功能特点选项卡适配器
 */

public class MainTabPagerAdapter extends SlidingTabPagerAdapter {

    @Override
    public int getCacheCount() {
        return MainTab.values().length;
    }


    public MainTabPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager) {
        super(fm, MainTab.values().length, context.getApplicationContext(), viewPager);

        // 优先复用 FragmentManager 中已存在的同类 Fragment
        for (final MainTab mainTab : MainTab.values()) {
            MainTabFragment fragment = null;
            try {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        // Matches the exact class only, so an instance of a subclass of
                        // mainTab.clazz is not reused.
                        if (f.getClass() == mainTab.clazz) {
                            fragment = (MainTabFragment) f;
                            break;
                        }
                    }
                }
                if (fragment == null) {
                    // clazz needs an accessible no-argument constructor and must extend
                    // MainTabFragment. If reflection fails, the error is only printed and that
                    // tab's slot stays unset.
                    fragment = (MainTabFragment) mainTab.clazz.newInstance();
                }
                fragment.setState(this);
                fragment.attachTabData(mainTab);
                // The slot is chosen by tabIndex, not by enum order, so each tabIndex must be
                // unique and within the page count.
                this.fragments[mainTab.tabIndex] = fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }


    }


    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MainTab tab = MainTab.fromTabIndex(position);
        // An unknown position or a zero resId gives an empty title.
        int resId = (tab != null ? tab.resId : 0);
        return resId != 0 ? context.getText(resId) : "";
    }
}
