/*
 * Shows a list of project items, one row each, with the project's name, three counts and a
 * description line. The owner passes in a backing list, then calls add() to append pages or
 * refresh() to replace everything. The adapter edits that same list in place, so the caller's list
 * and the rows stay in step. Row taps and share taps go to an optional OnItemClickListener set
 * with setListener().
 */
package com.lanratra.sdyijiaoliao.view.parta.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class MyProjectListAdapter extends RecyclerView.Adapter<MyProjectListAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; add() and refresh() change this same list rather than a
     * copy.
     */
    private List<ProjectItem> mList;
    /**
     * Optional callback; while it is null, taps on a row or on the share text do nothing.
     */
    private OnItemClickListener listener;

    public MyProjectListAdapter(List<ProjectItem> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The row is inflated with a null parent, so it is not attached to the RecyclerView here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_list,null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ProjectItem bean = mList.get(position);
        viewHolder.tv_project_name.setText(bean.getProjName());
        viewHolder.tv_applay_count.setText(bean.getProposalNum());
        viewHolder.tv_communication_count.setText(bean.getCommunicationProposalNum());
        viewHolder.tv_signed_count.setText(bean.getHireNum());

        // The description is a payment-type label plus a hyphen, then the creation date. For
        // example, payment type 2 gives the milestone label followed by the date. A type other
        // than 1, 2 or 3 adds no label, so only the date is shown.
        StringBuilder des = new StringBuilder();
        int paytype = bean.getPaymentType();
        switch (paytype) {
            case 1:
                des.append("小时-");
                break;
            case 2:
                des.append("里程碑-");
                break;
            case 3:
                des.append("固定价格-");
                break;

        }
        // Utils.long2Date formats the creation time stored in the bean.
        des.append(Utils.long2Date(bean.getCreateTime()));

        viewHolder.tv_project_des.setText(des);
        // A tap on the row reports the position this holder was bound at, not the item itself.
        viewHolder.ll_project_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null){
                    listener.onClick(position);
                }
            }
        });
        // The share text is made visible on every bind, so a recycled row always shows it.
        viewHolder.tv_project_share.setVisibility(View.VISIBLE);
        // The share callback gets the bound ProjectItem captured at bind time, not a position.
        viewHolder.tv_project_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null){
                    listener.onShareClick(bean);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void add(List<ProjectItem> list) {
        int position = mList.size();
        // New items go at the end, so the inserted range starts at the old size. With 10 items and
        // 5 new ones, rows 10 to 14 are announced.
        mList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void refresh(List<ProjectItem> list) {
        // Removing the list from itself empties it in place, so the caller's reference stays valid
        // and holds the new data.
        mList.removeAll(mList);

        mList.addAll(list);

        // A full change notice is used because both the size and the contents may differ.
        notifyDataSetChanged();

    }

    /**
     * Shared by both project adapters; the other adapter also calls onClick from its radio button.
     */
    public interface OnItemClickListener{
        void onClick(int position);
        void onShareClick(ProjectItem item);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        TextView tv_project_share;
        TextView tv_project_des;
        TextView tv_applay_count;
        TextView tv_communication_count;
        TextView tv_signed_count;
        LinearLayout ll_project_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_project_share = itemView.findViewById(R.id.tv_project_share);
            // The description field is bound to the send-time view in the row layout.
            tv_project_des = itemView.findViewById(R.id.tv_project_send_time);
            tv_applay_count = itemView.findViewById(R.id.tv_apllay_num);
            tv_communication_count = itemView.findViewById(R.id.tv_communication_num);
            tv_signed_count = itemView.findViewById(R.id.tv_signed_num);
            ll_project_item = itemView.findViewById(R.id.ll_project_item);

        }
    }
}
