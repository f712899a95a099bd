/*
 * Shows blacklist entries in a RecyclerView, one row per BlackListItemModel, with each row showing
 * the target user's name. The owner gives the data through setList and a click handler through
 * setBlackListInterface. Tapping a row's name text passes that row's model to the handler. setList
 * must run before the RecyclerView asks for the item count, because getItemCount reads the list
 * size directly.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListItemModel;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.BlackListViewHolder> {

    Context mContext;
    /**
     * setList assigns the caller's own list object to this field, so changes the caller makes to
     * that list are read here on the next bind.
     */
    List<BlackListItemModel> mUsers;
    BlackListInterface mBlackListInterface;

    public BlackListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<BlackListItemModel> users) {
        this.mUsers = users;
    }

    @NonNull
    @Override
    public BlackListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.blacklist_item_layout, null);
        BlackListViewHolder viewHolder = new BlackListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlackListViewHolder holder, int position) {
        // The click listener captures this item, so a tap reports the model bound at this
        // position. Each rebind of a recycled holder replaces the listener.
        BlackListItemModel item = mUsers.get(position);
        holder.nameTv.setText(item.getTargetUserName());
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a handler has been registered.
                if (mBlackListInterface != null) {
                    mBlackListInterface.onBlackListItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public void setBlackListInterface(BlackListInterface blackListInterface) {
        this.mBlackListInterface = blackListInterface;
    }

    class BlackListViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;

        public BlackListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name view is looked up once per holder and reused on every rebind.
            nameTv = itemView.findViewById(R.id.blacklist_item_name);
        }
    }

    public interface BlackListInterface {
        void onBlackListItemClick(BlackListItemModel blackListItemModel);
    }
}
