/*
 * Extends SecondIndustryAdapter and keeps its data handling and row binding. Its getView override
 * only delegates to the parent, so rows look identical in both.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanratra.sdyijiaoliao.bean.Industrybean;

import java.util.List;

public class SelectSeconIndustryAdapter extends SecondIndustryAdapter {

    public SelectSeconIndustryAdapter(Context context, List<Industrybean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
