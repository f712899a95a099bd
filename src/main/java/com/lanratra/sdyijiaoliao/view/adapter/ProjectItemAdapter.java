/*
 * Lists project experiences, each row showing the project name, its introduction and its end time
 * formatted by a résumé-specific helper. The item for the position is fetched before view
 * recycling is resolved. The holder's three text views are then filled on every call. getItem is
 * typed to ProjectExperience, so callers get the bean without a cast.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectExperience;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class ProjectItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ProjectExperience> mData;
    private Context context;
    public ProjectItemAdapter(Context context, List<ProjectExperience> list){
        this.mData = list;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ProjectExperience getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Fetched first, so a position outside the list throws here before any view is inflated.
        ProjectExperience info = mData.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on the row's XML root are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.item_project_experience, null);
            holder.tv_project_name = (TextView) convertView.findViewById(R.id.tv_project_name_pe);
            holder.tv_project_desc = (TextView) convertView.findViewById(R.id.tv_project_desc_pe);
            holder.tv_project_time = (TextView) convertView.findViewById(R.id.tv_project_time_pe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_project_name.setText(info.getProjectExprerienceName());
        holder.tv_project_desc.setText(info.getIntroduce());
        // Only the end time is shown, formatted by Utils.long2Dateforresume; no start time appears
        // in the row.
        holder.tv_project_time.setText(Utils.long2Dateforresume(info.getProjectExprerienceEnd()));
        return convertView;
    }

    public class ViewHolder {
        TextView tv_project_name;
        TextView tv_project_desc;
        TextView tv_project_time;
    }
}
