/*
 * Binds a list of AuthUserInfo.ProjectExprerience entries to ListView rows, each showing the
 * project's name, its introduction and a labelled end date. getView inflates
 * item_project_experience only when the list view hands it no recycled row. It caches the row's
 * three TextViews in a ViewHolder stored as the row's tag, then fills them from the entry at the
 * requested position.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.AuthUserInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class AuthResumProjectInfoAdapter extends BaseAdapter {

    /**
     * Kept by reference as passed in; getCount and getView read it on every call, so its size must
     * match what the list view was last told.
     */
    private List<AuthUserInfo.ProjectExprerience>  list;
    private LayoutInflater mInflater;

    public AuthResumProjectInfoAdapter(Context context, List<AuthUserInfo.ProjectExprerience> list){
        this.list  = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AuthUserInfo.ProjectExprerience getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AuthUserInfo.ProjectExprerience projectExprerience = list.get(i);
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated and its
        // TextViews are looked up once; a recycled row already carries its ViewHolder in its tag.
        if (view==null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_project_experience,null);
            viewHolder.tv_project_name = (TextView)view.findViewById(R.id.tv_project_name_pe);
            viewHolder.tv_project_desc = (TextView)view.findViewById(R.id.tv_project_desc_pe);
            viewHolder.tv_project_time = (TextView)view.findViewById(R.id.tv_project_time_pe);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // All three fields are set on every call because a recycled row still shows the previous
        // entry's text.
        viewHolder.tv_project_name.setText(projectExprerience.getProjectExprerienceName());
        viewHolder.tv_project_desc.setText(projectExprerience.getIntroduce());
        // Only the end date is shown, formatted by Utils.long2Dateforresume and preceded by a
        // fixed label string.
        viewHolder.tv_project_time.setText("项目结束时间" + Utils.long2Dateforresume(projectExprerience.getProjectExprerienceEnd()));

        return view;
    }


    /**
     * Cache of the row's TextViews so rebinding a recycled row skips findViewById.
     */
    public class ViewHolder{
        TextView tv_project_name,tv_project_desc,tv_project_time;
    }
}
