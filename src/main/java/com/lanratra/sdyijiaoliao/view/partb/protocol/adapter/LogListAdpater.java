/*
 * Lists working-log entries, one row per WorkingLogPic, each showing its start-to-end time range
 * and a nested picture grid. Every bind builds a fresh LogTrackerPicAdapter for that grid. Rows
 * whose work type is 2 also show a middle section with a status label and the start date.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.WorkingLogPic;
import com.lanratra.sdyijiaoliao.view.customizedview.CustomizedGridView;

import java.util.List;

public class LogListAdpater extends BaseAdapter
{

    private LayoutInflater inflater;
    private List<WorkingLogPic> list;
    private Context context;

    public LogListAdpater(Context context, List<WorkingLogPic> list)
    {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    @Override
    public WorkingLogPic getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Newly inflated rows keep their views in a ViewHolder stored as the tag, so recycled rows
        // skip the findViewById lookups.
        if (convertView == null)
        {
            holder=new ViewHolder();

            convertView= inflater.inflate(R.layout.item_time_traker, null);
            // Setting the tag before filling the holder works because the tag refers to the same
            // holder object.
            convertView.setTag(holder);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_track_time);
            holder.lv_loglist= (CustomizedGridView) convertView.findViewById(R.id.gv_tracker_pic);
            holder.time_middle_layout= (LinearLayout) convertView.findViewById(R.id.time_middle_layout);
            holder.tv_track_time_two= (TextView) convertView.findViewById(R.id.tv_track_time_two);
            holder.state_tv=(TextView) convertView.findViewById(R.id.state_tv);
        }else
        {
            holder= (ViewHolder) convertView.getTag();
        }
        WorkingLogPic workingLogPic= list.get(position);
        holder.tv_time.setText(workingLogPic.getStartTime()+"至"+workingLogPic.getEndTime());
        // A new picture adapter is built on every bind because a recycled row may still hold the
        // grid of another entry.
        LogTrackerPicAdapter logTrackerPicAdapter=new LogTrackerPicAdapter(context,workingLogPic.getLogPicList());
        holder.lv_loglist.setAdapter(logTrackerPicAdapter);

        // Visibility is set in both branches because a recycled row may come from an entry of
        // another work type.
        if (workingLogPic.getWorkType()==2){
            holder.time_middle_layout.setVisibility(View.VISIBLE);
            // Any exception thrown in this block, for example by a null start time, is caught and
            // ignored. Whatever was already set on the row stays.
            try {
                StringBuilder builder=new StringBuilder();
                int state=workingLogPic.getStatus();
                // Statuses -1, 0 and 1 each map to a label. Any other value leaves the builder
                // empty, so the status text is cleared.
                switch (state){
                    case -1:
                        builder.append("拒绝");
                        break;
                    case 0:
                        builder.append("待确认");
                        break;
                    case 1:
                        builder.append("已确认");
                        break;
                }
                holder.state_tv.setText(builder);
                // Keeps only the text before the first space, which is the date part when the
                // start time has the form date, space, time. A value with no space is shown whole.
                holder.tv_track_time_two.setText(workingLogPic.getStartTime().split(" ")[0]);
            }catch (Exception e){ }
        }else
        {
            holder.time_middle_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder{
        TextView tv_time;
        CustomizedGridView lv_loglist;
        LinearLayout time_middle_layout;
        TextView tv_track_time_two;
        TextView state_tv;
    }
}
