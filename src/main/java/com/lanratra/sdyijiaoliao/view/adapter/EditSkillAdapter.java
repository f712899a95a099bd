/*
 * Feeds a list of SkillBean items to a flow layout as tags, inflating a fresh
 * item_group_info_skill TextView for each one.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class EditSkillAdapter extends TagAdapter<SkillBean> {
    private LayoutInflater mInflater;

    public EditSkillAdapter(Context context, List<SkillBean> skillBeans){
        super(skillBeans);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, SkillBean skillBean) {
        // A new view is inflated on every call, with nothing recycled.
        TextView textView = (TextView)mInflater.inflate(R.layout.item_group_info_skill, null);
        // The text comes from getItem(i), not from the skillBean parameter.
        textView.setText(getItem(i).getSkillNameCn());
        return textView;
    }
}
