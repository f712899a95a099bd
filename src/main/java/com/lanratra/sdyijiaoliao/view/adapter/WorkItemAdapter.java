/*
 * Renders WorkExperience entries as item_project_experience rows showing the business name, the
 * introduction and a one-line summary of position and working period. getView caches the three
 * TextViews in a ViewHolder kept as the row tag and rebinds them from the entry at the given
 * position.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.WorkExperience;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class WorkItemAdapter extends BaseAdapter {
    private Context context;
    private List<WorkExperience>mData;
    private LayoutInflater mInflater;
    public WorkItemAdapter(Context context,List<WorkExperience>data){
        this.mData=data;
        this.mInflater =LayoutInflater.from(context);
        this.context=context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The entry is read before the null check, so new and recycled rows bind the same record.
        WorkExperience w=mData.get(position);
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.item_project_experience,null);
            holder.tv_project_name=(TextView) convertView.findViewById(R.id.tv_project_name_pe);
            holder.tv_project_desc=(TextView) convertView.findViewById(R.id.tv_project_desc_pe);
            holder.tv_project_time=(TextView) convertView.findViewById(R.id.tv_project_time_pe);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
            holder.tv_project_name.setText(w.getBusinessName());
            holder.tv_project_desc.setText(w.getIntroduce());
            // Builds "<position> | <start> 至 <end>", with each date formatted from its long value
            // by Utils.long2Dateforresume; for a position of "Developer" the text starts
            // "Developer | ". The builder is passed to setText directly as a CharSequence.
            StringBuilder sb=new StringBuilder();
            sb.append(w.getPosition()).append(" | ").append(Utils.long2Dateforresume(w.getWorkingStart()))
                    .append(" 至 ").append(Utils.long2Dateforresume(w.getWorkingEnd()));
            holder.tv_project_time.setText(sb);
        return convertView;
    }
    public class ViewHolder{
        TextView tv_project_desc;
        TextView tv_project_name;
        TextView tv_project_time;
    }
}
