/*
 * Binds recommended workers (Invator) to RecyclerView rows. Each row shows up to three skill tags
 * taken from a comma-separated string, plus the charge, nickname, description, location and head
 * picture. onCreateViewHolder inflates a row, and the ViewHolder looks up its child views once.
 * onBindViewHolder fills them for a position and attaches a click handler. That handler reports
 * the bound position to the listener given through setListener. The listener is read at click
 * time, so it may be set or replaced after rows are bound.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.Invator;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

/**
 * 功能描述： 推荐自由工作者列表
 **/

public class InvationAdapter extends RecyclerView.Adapter<InvationAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<Invator> mData;
    private Context mContext;
    /**
     * Null until setListener is called, and while it is null a row click does nothing.
     */
    private OnItemClickListener listener;

    public InvationAdapter(Context context, List<Invator> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the index rather than a particular
        // worker.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the row's XML root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invation_person, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Invator mInvator = mData.get(position);
        // skill must not be null. split drops trailing empty strings: "java,ui" gives two tags,
        // and ",," gives none, as does "".
        String[] skills = mInvator.skill.isEmpty() ? new String[0] : mInvator.skill.split(",");
        // Every branch sets the visibility of all three tags, so a recycled holder never shows
        // tags left over from another worker. For example, "java,ui" gives length 2: tag1 shows
        // "java", tag2 shows "ui" and tag3 is hidden.
        switch (skills.length) {
            case 0:
                holder.tag1.setVisibility(View.GONE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
                break;
            case 1:
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setText(skills[0]);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
                break;
            case 2:
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setText(skills[0]);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag2.setText(skills[1]);
                holder.tag3.setVisibility(View.GONE);
                break;
            // Three or more skills show only the first three. For "a,b,c,d", tags show a, b and c,
            // and d is not displayed.
            default:
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag1.setText(skills[0]);
                holder.tag2.setText(skills[1]);
                holder.tag3.setText(skills[2]);
                break;
        }
        // These four bean fields are passed straight to setText with no formatting or prefix.
        holder.salary.setText(mInvator.charge);
        holder.nick.setText(mInvator.NickName);
        holder.desc.setText(mInvator.desc);
        holder.local.setText(mInvator.local);
        Glide.with(SdyApplication.getInstance()).load(mInvator.headpic).apply(Utils.headPicOptin(mContext)).into(holder.icon);
        // A new listener is attached on each bind. It captures the position passed to this bind,
        // and that value is what the listener receives.
        holder.ll_invitationitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tag1;
        public TextView tag2;
        public TextView tag3;
        public TextView desc;
        public TextView nick;
        public ImageView icon;
        public TextView local;
        public TextView salary;
        /**
         * The row container that carries the click handler, so a tap anywhere on it counts as a
         * click on the item.
         */
        private LinearLayout ll_invitationitem;

        public ViewHolder(View view) {
            super(view);
            desc = (TextView) view.findViewById(R.id.tv_person_desc);
            icon = (ImageView) view.findViewById(R.id.im_person_icon);
            local = (TextView) view.findViewById(R.id.tv_person_local);
            nick = (TextView) view.findViewById(R.id.tv_person_nick);
            salary = (TextView) view.findViewById(R.id.tv_person_salary);
            // Made visible once, when the holder is built, which overrides the visibility in the
            // layout. Binding never changes it again.
            salary.setVisibility(View.VISIBLE);
            tag1 = (TextView) view.findViewById(R.id.tv_person_tag1);
            tag2 = (TextView) view.findViewById(R.id.tv_person_tag2);
            tag3 = (TextView) view.findViewById(R.id.tv_person_tag3);
            ll_invitationitem = (LinearLayout) view.findViewById(R.id.ll_invitationitem);
        }
    }

    /**
     * Receives the position that was bound to the clicked row, not the Invator object itself.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
