package com.lanratra.sdyijiaoliao.view.partb.proposal.expand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：分组可展开的RecyclerView适配器基类。每组先是一行组标题(view type 0)，
 * 展开时其后跟该组的子项(view type 1)；组标题行即吸顶(pinned)的那一行。
 */
public abstract class RecyclerExpandBaseAdapter<G, S, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_ITEM_TIME = 0;
    protected static final int VIEW_TYPE_ITEM_CONTENT = 1;

    protected List<ExpandGroupItemEntity<G, S>> mDataList;
    /**
     * 列表位置 → 组序号、组内子项序号（组标题行的子项序号为 -1）
     */
    protected List<ItemIndex> mIndexMap = new ArrayList<>();

    public void setData(List<ExpandGroupItemEntity<G, S>> dataList) {
        mDataList = dataList;
        mIndexMap.clear();
        if (dataList != null) {
            for (int group = 0; group < dataList.size(); group++) {
                ExpandGroupItemEntity<G, S> entity = dataList.get(group);
                mIndexMap.add(new ItemIndex(VIEW_TYPE_ITEM_TIME, group, -1));
                if (entity.isExpand() && entity.getChildList() != null) {
                    for (int child = 0; child < entity.getChildList().size(); child++) {
                        mIndexMap.add(new ItemIndex(VIEW_TYPE_ITEM_CONTENT, group, child));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getType();
    }

    /**
     * 组标题行吸顶
     */
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    public static class ItemIndex {
        private final int type;
        private final int groupIndex;
        private final int childIndex;

        ItemIndex(int type, int groupIndex, int childIndex) {
            this.type = type;
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        public int getType() {
            return type;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }
    }
}
