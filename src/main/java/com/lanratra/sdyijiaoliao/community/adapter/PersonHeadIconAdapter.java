/*
 * Binds a list of HeadIconEntity to round avatar tiles in a RecyclerView, loading each head URL
 * with Glide.
 */
package com.lanratra.sdyijiaoliao.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.bean.HeadIconEntity;

import java.util.List;

/**
 * Round avatars of the people who rewarded a post. Shows the caller's own list, so the caller
 * refills it and notifies.
 */
public class PersonHeadIconAdapter extends RecyclerView.Adapter<PersonHeadIconAdapter.HeadIconHolder> {

    private Context context;
    private List<HeadIconEntity> datas;

    /**
     * Keeps the list reference, not a copy, so the caller's changes appear once the caller
     * notifies.
     */
    public PersonHeadIconAdapter(Context context, List<HeadIconEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public HeadIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_head_icon, parent, false);
        return new HeadIconHolder(view);
    }

    @Override
    public void onBindViewHolder(HeadIconHolder holder, int position) {
        // circleCrop makes each avatar round, and the bg_no_photo color shows while loading. Glide
        // cancels a holder's previous load when the holder is rebound.
        Glide.with(context)
                .load(datas.get(position).getHeadUrl())
                .apply(new RequestOptions().circleCrop().placeholder(R.color.bg_no_photo))
                .into(holder.headIv);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class HeadIconHolder extends RecyclerView.ViewHolder {
        ImageView headIv;

        HeadIconHolder(View itemView) {
            super(itemView);
            // The view is found once per holder.
            headIv = (ImageView) itemView.findViewById(R.id.iv_head_icon);
        }
    }
}
