// Stand-in for the call kit's empty seat tile: shows a seat nobody has taken yet.
package com.netease.nim.avchatkit.teamavchat.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;

public class TeamAVChatEmptyViewHolder extends RecyclerViewHolder<TeamAVChatItem> {

    public TeamAVChatEmptyViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflate(BaseViewHolder holder) {
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView seat = new TextView(holder.itemView.getContext());
        seat.setText(R.string.avchat_stub_empty_seat);
        seat.setGravity(Gravity.CENTER);
        seat.setTextColor(Color.LTGRAY);
        seat.setBackgroundColor(Color.BLACK);
        ((ViewGroup) holder.itemView).addView(seat, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(80)));
    }

    @Override
    public void convert(BaseViewHolder holder, TeamAVChatItem data, int position) {
    }
}
