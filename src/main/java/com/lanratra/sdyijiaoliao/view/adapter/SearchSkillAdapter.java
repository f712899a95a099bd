/*
 * Backs a list of skill search results, showing each SkillBean's getSkillNameCn text, one per row.
 * resetData refills the list in place. The list object passed to the constructor and returned by
 * getmData therefore stays the same instance.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SkillBean;

import java.util.List;

/**
 * 功能描述：搜索技能adapter
 **/

public class SearchSkillAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    private List<SkillBean> mData;

    public SearchSkillAdapter(Context context, List<SkillBean> list) {
        mInflater = LayoutInflater.from(context);
        mData = list;
    }

    public List<SkillBean> getmData() {
        return mData;
    }

    /**
     * Clears the list and refills that same object, and does not call notifyDataSetChanged itself.
     * If the adapter's own list is passed in, clear empties it before addAll runs, so it ends up
     * empty.
     */
    public void resetData(List<SkillBean> data) {
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SkillBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's XML root are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.item_search_skill, null);
            tv = (TextView) convertView.findViewById(R.id.tv_skill_name);
            // The TextView itself serves as the tag because the row binds only one field, so no
            // holder class is needed.
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }
        tv.setText(mData.get(position).getSkillNameCn());
        return convertView;
    }
}
