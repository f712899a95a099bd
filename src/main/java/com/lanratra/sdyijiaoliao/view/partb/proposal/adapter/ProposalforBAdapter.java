/*
 * Adapter for a grouped RecyclerView of proposals built on RecyclerExpandBaseAdapter. mDataList
 * holds groups whose getParent() is the title and whose child list holds the rows, and mIndexMap
 * maps each flat adapter position to a group index and child index. View type 0 builds a title row
 * and any other type a sub-item row, and pinned headers use the title holder. A group titled
 * "等待签约" holds ProposalListForB.WaitForSign children, and every other group holds ProposalBean
 * children. A tap on a row sends its id and group title to the listener registered through
 * setListener.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.partyb.ProposalBean;
import com.lanratra.sdyijiaoliao.bean.partyb.ProposalListForB;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.proposal.expand.RecyclerExpandBaseAdapter;

/**
 * 报价列表的适配器
 */
public class ProposalforBAdapter extends RecyclerExpandBaseAdapter<String, Object, RecyclerView
        .ViewHolder> {
    private OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a group title row
        if (viewType == 0) {
            return new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_proposal_list_for_b, parent, false));
        } else {
            return new SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_proposal_forb, parent, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the base class returns a holder other than
        // TitleItemHolder for pinned headers.
        return (TitleItemHolder) super.onCreatePinnedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // Title rows need only the group index, and the whole group object becomes the view
            // tag.
            final int groupPosition = mIndexMap.get(position).getGroupIndex();
            TitleItemHolder titleHolder = (TitleItemHolder) holder;
            titleHolder.itemView.setTag(mDataList.get(groupPosition));
            titleHolder.mTextTime.setText(mDataList.get(groupPosition).getParent());
        } else {
            SubItemHolder subItemHolder = (SubItemHolder) holder;
            final int groupIndex = mIndexMap.get(position).getGroupIndex();
            final int childIndex = mIndexMap.get(position).getChildIndex();
            // The title string decides the cast, so a group with exactly this title must contain
            // only WaitForSign items and every other group only ProposalBean items, or the cast
            // throws ClassCastException.
            if (mDataList.get(groupIndex).getParent().equals("等待签约")) {
                final ProposalListForB.WaitForSign item = (ProposalListForB.WaitForSign) mDataList
                        .get
                        (groupIndex)
                        .getChildList().get(childIndex);
                subItemHolder.itemView.setTag(item);
                subItemHolder.mTextTime.setText(Utils.long2Date(item.getCreateTime
                        ()));
                subItemHolder.mTextCompanyName.setText(item.getProjName());
                // Waiting-sign rows show the fixed text "全国" in the state field instead of an item
                // value.
                subItemHolder.mTextState.setText("全国");
                // listener is read when the row is tapped, not when it is bound, so a listener set
                // after binding still gets clicks. With no listener set, the tap does nothing.
                subItemHolder.ll_sub_item.setOnClickListener(v -> {
                    if (listener != null) {
                        // For these rows the value passed as proposalId is the contract id, so the
                        // listener must use the group name to tell the two kinds apart.
                        listener.onClick(item.getContractId(), mDataList
                                .get
                                (groupIndex)
                                .getParent());
                    }
                });
            } else {
                final ProposalBean subItem = (ProposalBean) mDataList.get(groupIndex).getChildList()
                        .get(childIndex);
                subItemHolder.itemView.setTag(subItem);
                subItemHolder.mTextTime.setText(Utils.long2Date(subItem.getCreateTime
                        ()));
                subItemHolder.mTextCompanyName.setText(subItem.getProjName());
                subItemHolder.mTextState.setText(subItem.getPosition());
                subItemHolder.ll_sub_item.setOnClickListener(v -> {
                    if (listener != null) {
                        // Rows of other groups pass the proposal id together with their group
                        // title.
                        listener.onClick(subItem.getProposalId(), mDataList
                                .get
                                (groupIndex)
                                .getParent());
                    }
                });
            }
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindPinnedViewHolder(holder, position);
        // Only a cast is done here, which throws if the pinned holder is not a TitleItemHolder; no
        // text is set on it in this method.
        TitleItemHolder titleHolder = (TitleItemHolder) holder;

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's id and its group title. The id is a contract id for waiting-sign
     * rows and a proposal id otherwise.
     */
    public interface OnItemClickListener {
        void onClick(String proposalId, String proposalGroupName);
    }

    static class TitleItemHolder extends RecyclerView.ViewHolder {
        TextView mTextTime;

        TitleItemHolder(View itemView) {
            super(itemView);
            mTextTime = (TextView) itemView.findViewById(R.id.tv_proposal_group);
        }
    }

    /**
     * Package-visible static holder, also used by CollectedProposalAdapter, so item_proposal_forb
     * must keep these four view ids.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {
        TextView mTextTime;
        LinearLayout ll_sub_item;
        TextView mTextCompanyName;
        TextView mTextState;

        SubItemHolder(View itemView) {
            super(itemView);
            mTextTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mTextCompanyName = (TextView) itemView.findViewById(R.id.tv_proposal_name);
            mTextState = (TextView) itemView.findViewById(R.id.tv_local);
            ll_sub_item = (LinearLayout) itemView.findViewById(R.id.ll_sub_item);
        }
    }
}
