package com.lanratra.sdyijiaoliao.view.company;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages the booking grid: each position gets a CompanyFragment whose argument is weekArr at that
 * position, titled from mTitle.
 */
public class CompanyTitleWeekAdapter extends FragmentPagerAdapter {
    /**
     * getItem indexes this array by page position, so mTitle may hold at most seven titles.
     */
    int[] weekArr={1,2,3,4,5,6,7};
    String[] mTitle;
    public CompanyTitleWeekAdapter(FragmentManager fm,String[] mTitle) {
        super(fm);
        this.mTitle=mTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so a
        // page keeps its fragment and week value once created.
        CompanyFragment mFragment=new CompanyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(CompanyFragment.WEEK,weekArr[position]);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
