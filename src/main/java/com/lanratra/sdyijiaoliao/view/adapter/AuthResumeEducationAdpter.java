/*
 * Binds a list of AuthUserInfo.Education entries to ListView rows. Each row shows a school name
 * and one summary line made of the study period, the major and the value of getEducationBack.
 * getView inflates item_education_auth_user only when no recycled row is given and keeps its two
 * TextViews in a ViewHolder stored as the row's tag.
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

public class AuthResumeEducationAdpter extends BaseAdapter {
    private List<AuthUserInfo.Education> list;
    private LayoutInflater inflater;

    public AuthResumeEducationAdpter(Context context, List<AuthUserInfo.Education> list){
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AuthUserInfo.Education getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row; a recycled row gives back its
        // holder through getTag.
        if (view==null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_education_auth_user,null);
            viewHolder.tv_school_name = (TextView)view.findViewById(R.id.tv_school_name);
            viewHolder.tv_desc = (TextView)view.findViewById(R.id.tv_in_school_time);

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_school_name.setText(list.get(i).getSchoolName());
        // Both dates go through Utils.long2Date, not the resume-specific formatter used by the
        // project adapter.
        String starte = Utils.long2Date(list.get(i).getEducationStarte());
        String end = Utils.long2Date(list.get(i).getEducationEnd());
        StringBuilder sb = new StringBuilder();
        // Builds one line of the form start至end | major | back; for example, start A, end B, major
        // M and back D give "A至B | M | D".
        sb.append(starte).append("至").append(end).append(" | ")
                .append(list.get(i).getEducationMajor()).append(" | ")
                .append(list.get(i).getEducationBack());
        // Both TextViews are set on each bind, so a recycled row never keeps the previous school's
        // text.
        viewHolder.tv_desc.setText(sb);
        return view;
    }


    /**
     * Holds the row's two TextViews so rebinding skips findViewById.
     */
    public class ViewHolder{
        TextView tv_desc,tv_school_name;
    }
}
