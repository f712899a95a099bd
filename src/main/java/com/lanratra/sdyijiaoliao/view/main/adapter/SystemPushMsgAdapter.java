/*
 * Lists system push messages. Each row shows the title, the formatted time, the content and an
 * unread marker driven by the message status. Taps are reported by position to an optional
 * OnClickItemLisener. add and refresh change the constructor's list in place, so that list must be
 * non-null and mutable. add notifies only the appended range, while refresh redraws everything.
 */
package com.lanratra.sdyijiaoliao.view.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SystemPushMsg;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

/**
 * @File: SystemPushMsgAdapter
 */
public class SystemPushMsgAdapter extends RecyclerView.Adapter<SystemPushMsgAdapter.SystemPushMsgView> {

    /**
     * Shared with the caller and changed in place by add and refresh.
     */
    private List<SystemPushMsg> msgs;
    private OnClickItemLisener lisener;

    public void setLisener(OnClickItemLisener lisener) {
        this.lisener = lisener;
    }

    public SystemPushMsgAdapter(List<SystemPushMsg> msgs) {
        this.msgs = msgs;
    }

    @NonNull
    @Override
    public SystemPushMsgView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_push_msg, null);
        return new SystemPushMsgView(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SystemPushMsgView holder, int position, @NonNull List payloads) {
        // super forwards to the two-argument onBindViewHolder, so a payload update rebinds the
        // whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // super returns 0, so every row uses one view type.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // super returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemPushMsgView holder, final int position) {
        SystemPushMsg msg = msgs.get(position);
        holder.tv_system_msg_title.setText(msg.getTitle());
        holder.tv_system_msg_time.setText(Utils.long2Dateforresume(msg.getCreateTime()));
        holder.tv_system_msg_desc.setText(msg.getContent());
        // 状态为 1 时显示未读标记
        if (msg.getStatus() == 1) {
            holder.im_unread_icon.setVisibility(View.VISIBLE);
        } else {
            // Hiding the marker here also clears a marker left on a recycled row.
            holder.im_unread_icon.setVisibility(View.GONE);
        }
        holder.rl_system_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisener != null) {
                    // Reports the position captured at bind time, which the listener uses as an
                    // index into msgs.
                    lisener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    static class SystemPushMsgView extends RecyclerView.ViewHolder {
        TextView tv_system_msg_desc;
        TextView tv_system_msg_time;
        TextView tv_system_msg_title;
        ImageView im_unread_icon;
        RelativeLayout rl_system_msg;

        public SystemPushMsgView(@NonNull View itemView) {
            super(itemView);
            tv_system_msg_desc = (TextView) itemView.findViewById(R.id.tv_system_msg_desc);
            tv_system_msg_time = (TextView) itemView.findViewById(R.id.tv_system_msg_time);
            tv_system_msg_title = (TextView) itemView.findViewById(R.id.tv_system_msg_title);
            im_unread_icon = (ImageView) itemView.findViewById(R.id.im_unread_icon);
            rl_system_msg = (RelativeLayout) itemView.findViewById(R.id.rl_system_msg);
        }
    }

    public void add(List<SystemPushMsg> list) {
        // Appends at the end. With 10 existing messages and 5 new ones, rows 10 to 14 are
        // announced and rows 0 to 9 are not rebound.
        int start = msgs.size();
        msgs.addAll(start, list);
        notifyItemRangeInserted(start, list.size());
    }

    public void refresh(List<SystemPushMsg> list) {
        // Removing every element the list contains empties it while keeping the same instance
        // shared with the caller.
        msgs.removeAll(msgs);
        msgs.addAll(list);
        // A full redraw, because both the size and the contents may have changed.
        notifyDataSetChanged();
    }


    public interface OnClickItemLisener {
        void onClickItem(int position);
    }
}
