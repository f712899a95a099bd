// Part of the IM UI-kit stand-in, written from this project's callers: the recent-contacts list adapter
// (one RecentViewHolder per row).
package com.netease.nim.uikit.business.recent;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;

public class RecentContactAdapter extends BaseQuickAdapter<RecentContact> {

    private RecentContactsCallback callback;
    private String userId;

    public RecentContactAdapter(RecyclerView recyclerView) {
        super(recyclerView, new ArrayList<RecentContact>());
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /** The signed-in user the list belongs to. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same RecentViewHolder here. The UI kit's adapter instead picks a
        // holder type for each row, with a separate one for team chats.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_kit_recent_item, parent, false);
        row.setTag(new RecentViewHolder(this));
        return new BaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentContact item, int position) {
        ((RecentViewHolder) holder.getConvertView().getTag()).convert(holder, item);
    }
}
