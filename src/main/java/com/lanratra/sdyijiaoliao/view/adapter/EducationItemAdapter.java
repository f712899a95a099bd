/*
 * Lists Education entries in a ListView by reusing the project-experience row layout. The name
 * field carries the school, the time field carries one summary line, and the description field is
 * hidden. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Education;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class EducationItemAdapter extends BaseAdapter {

    private List<Education> mData;
    private LayoutInflater mInflater;
    /**
     * Stored but never read in this class.
     */
    private Context context;
    public EducationItemAdapter(Context context, List<Education> data)
    {
        mData = data;
        mInflater = LayoutInflater.from(context);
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

        Education education = mData.get(position );
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();

            // The project-experience layout is reused for education rows, so its view ids are
            // project ones.
            convertView = mInflater.inflate(R.layout.item_project_experience, null);//加载布局
            //从布局中获取控件
            vh.tv_project_name = (TextView)convertView.findViewById(R.id.tv_project_name_pe);
            vh.tv_project_desc = (TextView)convertView.findViewById(R.id.tv_project_desc_pe);
            // The description field is hidden once, when the row is created; no bind shows it
            // again, so recycled rows keep it hidden.
            vh.tv_project_desc.setVisibility(View.GONE);
            vh.tv_project_time = (TextView)convertView.findViewById(R.id.tv_project_time_pe);

            convertView.setTag(vh);
        } else {//有直接获得ViewHolder
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_project_name.setText(education.getSchoolName());
        StringBuilder sb = new StringBuilder();
        // Dates use Utils.long2Dateforresume and are joined with " 至 ", then major and back follow
        // after "  |  " separators with two spaces on each side, for example "A 至 B  |  M  |  D".
        sb.append(Utils.long2Dateforresume(education.getEducationStarte()) + " 至 " + Utils.long2Dateforresume(education.getEducationEnd())).append("  |  ").append(education.getEducationMajor()).append("  |  ").append(education.getEducationBack());
        vh.tv_project_time.setText(sb);

        return convertView;
    }

    public class ViewHolder{
        TextView tv_project_name,tv_project_desc,tv_project_time;
    }
}
