/*
 * Binds a list of AuthUserInfo.Working entries to ListView rows that show the company name, the
 * position and the period worked there. getView inflates item_work_auth_user only when no recycled
 * row is passed in, caches the three TextViews in a ViewHolder set as the row's tag, and rewrites
 * all three from the entry at the given position.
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

public class AuthResumeWorkingAdapter extends BaseAdapter {
    private List<AuthUserInfo.Working> list;
    private LayoutInflater mInflater;

    public AuthResumeWorkingAdapter(Context context, List<AuthUserInfo.Working> list){
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AuthUserInfo.Working getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever entries shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // No recycled row: inflate the layout and look up the views once; otherwise reuse the
        // holder saved in the tag.
        if (view == null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_work_auth_user,null);
            viewHolder.tv_company_name = (TextView)view.findViewById(R.id.tv_company_name);
            viewHolder.tv_position = (TextView)view.findViewById(R.id.tv_position);
            viewHolder.tv_the_time_in_company = (TextView)view.findViewById(R.id.tv_time_in_company);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_company_name.setText(list.get(i).getBusinessName());
        viewHolder.tv_position.setText(list.get(i).getPosition());
        // Both ends of the period are formatted with Utils.long2Date.
        String start = Utils.long2Date(list.get(i).getWorkingStart());
        String end = Utils.long2Date(list.get(i).getWorkingEnd());
        // Joined with a bare hyphen and no spaces, so dates A and B show as "A-B".
        viewHolder.tv_the_time_in_company.setText(start + "-" + end);

        return view;
    }


    /**
     * Cached TextViews for one row.
     */
    public class ViewHolder{
        TextView tv_company_name,tv_position,tv_the_time_in_company;
    }
}
