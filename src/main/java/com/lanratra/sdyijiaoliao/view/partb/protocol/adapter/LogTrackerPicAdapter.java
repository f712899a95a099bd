/*
 * Binds a list of log pictures to rows that each show a picture's creation time and its image.
 * LogListAdpater builds one instance per log entry for its nested grid.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.WorkingLogPic;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class LogTrackerPicAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private List<WorkingLogPic.LogPicList> lists;
    private Context context;

    public LogTrackerPicAdapter(Context context,List<WorkingLogPic.LogPicList> lists)
    {
        inflater = LayoutInflater.from(context);
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null, since size() is called on it directly.
        return lists.size();
    }

    @Override
    public WorkingLogPic.LogPicList getItem(int position)
    {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    private class ViewHolder{
        TextView tv_create_time;
        ImageView im_log_pic;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Newly inflated rows store their views in a ViewHolder tag, and recycled rows reuse it.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_traker_log,null);
            holder.tv_create_time= (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.im_log_pic= (ImageView) convertView.findViewById(R.id.im_log_pic);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        WorkingLogPic.LogPicList pic=lists.get(position);
        // The creation time is a long value, turned into display text by Utils.long2Time.
        holder.tv_create_time.setText(Utils.long2Time(pic.getCreateTime()));
        // Glide is given the application instance rather than the adapter's context. This ties the
        // load to the application's lifecycle instead of the screen's.
        Glide.with(SdyApplication.getInstance())
                .load(pic.getFileUrl())
                .into(holder.im_log_pic);
        return convertView;
    }
}
