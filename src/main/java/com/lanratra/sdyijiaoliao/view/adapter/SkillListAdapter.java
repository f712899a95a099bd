/*
 * Shows each SkillBean's Chinese skill name in an item_industry row. The TextView itself is kept
 * as the row tag instead of a holder object, so a recycled row needs only a cast.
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

public class SkillListAdapter extends BaseAdapter {
    private List<SkillBean> mData;
    private LayoutInflater mInflater;
    public SkillListAdapter(Context context,List<SkillBean>data){
        mInflater= LayoutInflater.from(context);
        mData=data;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.item_industry,null);
            tv=convertView.findViewById(R.id.inustry_name);
            convertView.setTag(tv);
        }else{
            tv=(TextView)convertView.getTag();
        }
        // Every row is marked selected on each bind, so any selected-state styling in the row
        // layout always applies.
        tv.setSelected(true);
        tv.setText(mData.get(position).getSkillNameCn());
        return convertView;
    }


}
