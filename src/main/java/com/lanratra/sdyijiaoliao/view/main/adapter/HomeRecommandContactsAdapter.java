/*
 * Feeds a RecyclerView of recommended contacts. Each row shows an avatar, a nickname and a nested
 * horizontal list of skill tags, which the inner DescAdapter builds from the model's skills array.
 * Clicks and long clicks on a row pass that row's model to an optional
 * HomeRecommandContactsInterface set by the caller. setList must run before the RecyclerView asks
 * for the item count, since mDatas starts out null. Through IRecyclerView it reports no header
 * layouts.
 */
package com.lanratra.sdyijiaoliao.view.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.model.HomeRecommandContactsModel;

import java.util.List;

public class HomeRecommandContactsAdapter extends RecyclerView.Adapter<HomeRecommandContactsAdapter.HomeRecommandContactsViewHolder> implements IRecyclerView {

    /**
     * Set by reference in setList and read without a null check in getItemCount, onBindViewHolder
     * and getItem.
     */
    List<HomeRecommandContactsModel> mDatas;
    Context mContext;
    HomeRecommandContactsInterface mHomeRecommandContactsInterface;

    public HomeRecommandContactsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getHeaderLayoutCount() {
        return 0;
    }


    /**
     * Only swaps the reference, so the caller must trigger a redraw.
     */
    public void setList(List<HomeRecommandContactsModel> list) {
        this.mDatas = list;
    }

    @NonNull
    @Override
    public HomeRecommandContactsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout_ attributes are dropped and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_recommand_contact_list_item, null);
        HomeRecommandContactsViewHolder holder = new HomeRecommandContactsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRecommandContactsViewHolder holder, final int i) {
        final HomeRecommandContactsModel data = mDatas.get(i);
        holder.imageView.loadAvatar(data.getHeadpic());
        holder.nameTv.setText(data.getNickName());
        // Each bind builds a fresh horizontal tag list from the skills array. A null array clears
        // the list.
        if (data.getSkills() != null) {
            DescAdapter adapter = new DescAdapter(data.getSkills());
            holder.desRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.desRv.setAdapter(adapter);
        } else {
            holder.desRv.setAdapter(null);
        }
        // The listeners capture this bind's model, so a recycled holder reports the contact it
        // currently shows. With no callback set, a tap does nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeRecommandContactsInterface != null) {
                    mHomeRecommandContactsInterface.onRecommandContactsItemClick(data);
                }
            }
        });
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mHomeRecommandContactsInterface != null) {
                    mHomeRecommandContactsInterface.onRecommandContactsItemLongClick(data);
                }
                // Returning true consumes the long press even with no callback set, so no click
                // fires after it.
                return true;
            }
        });

    }

    /**
     * Uses the same index as the RecyclerView position, because there are no headers.
     */
    public HomeRecommandContactsModel getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HomeRecommandContactsViewHolder extends BaseViewHolder {
        LinearLayout rootView;
        HeadImageView imageView;
        TextView nameTv;
        RecyclerView desRv;
        TextView lookTv;

        public HomeRecommandContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_recommand_contacts_list_item);
            imageView = itemView.findViewById(R.id.img_head);
            nameTv = itemView.findViewById(R.id.tv_nickname);
            desRv = itemView.findViewById(R.id.desc_rv);
            lookTv = itemView.findViewById(R.id.tv_look);
        }
    }


    /**
     * An inner class so it can inflate tag items with the outer mContext. Each bound row gets its
     * own instance over a fixed array.
     */
    class DescAdapter extends RecyclerView.Adapter<DescAdapter.DescViewHolder> {
        String[] names;

        public DescAdapter(String[] names) {
            this.names = names;
        }

        @NonNull
        @Override
        public DescViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recommand_contact_item_desc_item, null);
            DescViewHolder holder = new DescViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DescViewHolder descViewHolder, int i) {
            String name = names[i];
            descViewHolder.nameTv.setText(name);
        }

        @Override
        public int getItemCount() {
            // names is never null here, because the outer bind creates this adapter only for a
            // non-null skills array.
            return names.length;
        }

        class DescViewHolder extends BaseViewHolder {
            TextView nameTv;

            public DescViewHolder(@NonNull View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.desc_tv);
            }
        }
    }


    /**
     * Can be set or replaced at any time, because the click handlers read this field when they
     * fire, not when the row is bound.
     */
    public void setHomeRecommandContactsInterface(HomeRecommandContactsInterface mHomeRecommandContactsInterface) {
        this.mHomeRecommandContactsInterface = mHomeRecommandContactsInterface;
    }

    public interface HomeRecommandContactsInterface {
        void onRecommandContactsItemClick(HomeRecommandContactsModel model);

        void onRecommandContactsItemLongClick(HomeRecommandContactsModel model);
    }
}
