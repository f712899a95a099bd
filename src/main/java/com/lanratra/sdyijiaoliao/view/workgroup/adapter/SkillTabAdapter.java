/*
 * Feeds a list of skill strings to a flow layout, one TextView chip per entry. Every override
 * except getView just calls through to TagAdapter.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 擅长领域适配器
 */
public class SkillTabAdapter extends TagAdapter {
    /**
     * Built once from the constructor's context and reused for every chip.
     */
    private LayoutInflater mInflater;
    /**
     * 构造函数
     */
    public SkillTabAdapter(Context context, List<String> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public void onSelected(int i, View view) {
        super.onSelected(i, view);
    }

    @Override
    public void unSelected(int i, View view) {
        super.unSelected(i, view);
    }

    @Override
    public boolean setSelected(int i, Object o) {
        return super.setSelected(i, o);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The item layout's root must be a TextView and each item must be a String, or these casts
        // fail.
        TextView textView = (TextView) mInflater.inflate(R.layout.item_group_info_skill, null);
        textView.setText((String)getItem(position));
        return textView;
    }
}
