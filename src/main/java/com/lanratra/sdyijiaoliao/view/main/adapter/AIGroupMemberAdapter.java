/*
 * Binds a list of AI group members to list rows with the holder pattern. getView inflates the row
 * layout once and keeps its child views in a MemberView stored as the row tag, then reuses that
 * holder when the list hands back a recycled row. Each bind loads the avatar through Glide with
 * rounded corners, fills in the name, skills and introduction, and labels the row by its position.
 * The list is read straight from the reference given to the constructor.
 */
package com.lanratra.sdyijiaoliao.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.AIGroupMember;

import java.util.List;

/**
 * @File: AIGroupMemberAdapter
 * @Description: AI 群成员
 */
public class AIGroupMemberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read by getCount, getItem and getView, so it must be non-null before
     * the list asks for its count.
     */
    private List<AIGroupMember> members;
    private LayoutInflater mInflater;

    public AIGroupMemberAdapter(Context context, List<AIGroupMember> members) {
        this.context = context;
        this.members = members;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public AIGroupMember getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberView viewHolder = null;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the row's top-level XML element are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_ai_group_member, null);
            viewHolder = new MemberView();
            viewHolder.membericon = (ImageView) convertView.findViewById(R.id.im_member_icon);
            viewHolder.memberNickName = (TextView) convertView.findViewById(R.id.tv_memeber_name);
            viewHolder.memberIdentify= (TextView) convertView.findViewById(R.id.tv_member_identify);
            viewHolder.memberSkills = (TextView) convertView.findViewById(R.id.tv_member_skills);
            viewHolder.memberSelintroduce = (TextView) convertView.findViewById(R.id.tv_member_self_introduce);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberView) convertView.getTag();
        }

        AIGroupMember member = members.get(position);
        if (!TextUtils.isEmpty(member.getHeadpic())) {
            // With both caches off, every bind fetches the avatar again. The corner radius is 8
            // pixels.
            RequestOptions options = RequestOptions
                    .bitmapTransform(new RoundedCorners(8))
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                    .skipMemoryCache(true); //不使用内存缓存
            Glide.with(SdyApplication.getInstance()).load(member.getHeadpic()).apply(options).into(viewHolder.membericon);
        } else {
            // With an empty avatar URL, any pending Glide load on the recycled ImageView is
            // cancelled and the image is blanked, so the row does not keep the previous member's
            // picture.
            Glide.with(SdyApplication.getInstance()).clear(viewHolder.membericon);
            viewHolder.membericon.setImageDrawable(null);
        }
        viewHolder.memberNickName.setText(member.getNickName());
        viewHolder.memberSkills.setText(member.getSkills());
        // A null or empty introduction shows a fixed placeholder text instead of a blank field.
        if (TextUtils.isEmpty(member.getSelfIntroduction())) {
            viewHolder.memberSelintroduce.setText("暂无");
        } else {
            viewHolder.memberSelintroduce.setText(member.getSelfIntroduction());
        }
        // 第一个成员为队长
        if (position != 0) {
            // Both branches set the label, because a recycled row may still carry the label from
            // another position.
            viewHolder.memberIdentify.setText("队员");
        }else{
            viewHolder.memberIdentify.setText("队长");
        }

        return convertView;
    }

    /**
     * Holds one row's child views. It is created once per inflated row and reused on every later
     * bind.
     */
    class MemberView {
        ImageView membericon;
        TextView memberNickName, memberSkills, memberSelintroduce;
        TextView memberIdentify;
    }
}
