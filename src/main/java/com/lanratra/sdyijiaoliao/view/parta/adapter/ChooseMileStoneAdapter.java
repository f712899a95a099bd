/*
 * Lists milestone models as rows showing their description and reports the position of a tapped
 * row to an optional listener.
 */
package com.lanratra.sdyijiaoliao.view.parta.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.model.MileStoneListModel;

import java.util.List;

/**
 * 选择里程碑
 */
public class ChooseMileStoneAdapter extends RecyclerView.Adapter<ChooseMileStoneAdapter.ViewHolder> {
    private List<MileStoneListModel> mList;
    /**
     * The list is kept by reference, so changes the caller makes to it appear after the adapter is
     * notified.
     */
    public ChooseMileStoneAdapter(List<MileStoneListModel> data) {
        this.mList = data ;
    }
    @Override
    public int getItemCount() { return mList.size();}
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout parameters on the row's XML root are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.milestone_item, null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MileStoneListModel milestone = mList.get(position) ;
        holder.name_tv.setText(milestone.getMilestoneDesc());
        // The listener receives the position captured when this row was bound; clicks do nothing
        // while no listener is set.
        holder.milestone_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onClick(position);
            }
        });
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        LinearLayout milestone_rootview;
        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            milestone_rootview = (LinearLayout) itemView.findViewById(R.id.milestone_rootview) ;
        }
    }
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
