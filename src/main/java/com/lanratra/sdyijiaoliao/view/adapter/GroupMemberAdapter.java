/*
 * Feeds a list widget with team members, one row per entry, showing each member's head picture and
 * nickname. getView inflates the row layout only when no recycled view is passed in. It keeps the
 * looked-up child views in a ViewHolder stored as the view's tag. Both fields are rebound on every
 * call, so a recycled row never keeps the previous member's data.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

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
import com.lanratra.sdyijiaoliao.bean.TeamMember;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {
    /**
     * Stored by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private List<TeamMember> mMembers;
    private LayoutInflater mInflater;
    private Context context;

    public GroupMemberAdapter(Context context, List<TeamMember> list) {
        this.context = context;
        this.mMembers = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return mMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the index rather than a particular
        // member.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on the row's XML root are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.item_group_member, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.im_group_member_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_group_member_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide is bound to the application instance, so the load follows the application
        // lifecycle rather than an activity's. The request options come from Utils.headPicOptin
        // using the adapter's context.
        Glide.with(SdyApplication.getInstance()).load(mMembers.get(position).getHeadpic()).apply(Utils.headPicOptin(context)).into(holder.icon);
        holder.name.setText(mMembers.get(position).getNickName());
        return convertView;
    }

    public class ViewHolder {
        public TextView name;
        public ImageView icon;
    }

}
