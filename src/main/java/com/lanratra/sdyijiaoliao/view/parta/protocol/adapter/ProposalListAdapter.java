/*
 * Binds contract rows from a caller-supplied list into a RecyclerView, showing the contract name,
 * a status label, Party B's avatar and nickname, and a formatted send time. The list is held by
 * reference, so the owning screen and this adapter edit the same rows. add and refresh change that
 * list and notify the view. A row tap is forwarded as a position to an optional
 * OnItemClickListener set through setListener.
 */
package com.lanratra.sdyijiaoliao.view.parta.protocol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class ProposalListAdapter extends RecyclerView.Adapter<ProposalListAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller rather than copied; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<ProtocalItem> mList;

    private OnItemClickListener listener;

    public ProposalListAdapter(Context context, List<ProtocalItem> mList) {
        this.context = context;
        this.mList = mList;
    }


    /**
     * Looks up each row's child views once when the row is inflated, so binding only has to set
     * values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView im_person_head;
        TextView tv_contract_name;
        TextView tv_contract_status;
        TextView tv_partyb_name;
        TextView tv_realse_time;
        LinearLayout rl_item_proposal_partya;

        public ViewHolder(View view) {
            super(view);
            tv_contract_name = (TextView) view.findViewById(R.id.tv_proposal_name);
            im_person_head = (ImageView) view.findViewById(R.id.im_head_ic_proposal);
            tv_contract_status = (TextView) view.findViewById(R.id.tv_proposal_status);
            tv_partyb_name = (TextView) view.findViewById(R.id.tv_partyb_name);
            tv_realse_time = (TextView) view.findViewById(R.id.tv_proposal_createTime);
            rl_item_proposal_partya = (LinearLayout) view.findViewById(R.id.rl_item_proposal_partya);
        }

    }


    @Override
    public ProposalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proposal_list_partya, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ProposalListAdapter.ViewHolder holder, final int position) {
        final ProtocalItem dataBean = mList.get(position);
        holder.tv_contract_name.setText(dataBean.getContractName());
        // The label defaults to 结束. Only status 4 becomes 已签约 and 5 becomes 暂停, so for example
        // status 3 or 6 also shows 结束.
        String contractStatus = "结束";
        switch (dataBean.getStatus()) {
            case 4:
                contractStatus = "已签约";
                break;
            case 5:
                contractStatus = "暂停";
                break;
        }
        holder.tv_contract_status.setText(contractStatus);
        // When there is no Party B entity, no avatar load is started and the name reads 未获取到.
        if (dataBean.getPartyBUserEntity() != null) {
            Glide.with(SdyApplication.getInstance()).load(dataBean.getPartyBUserEntity().getHeadpic()).apply(Utils.headPicOptin(context)).into(holder.im_person_head);
            holder.tv_partyb_name.setText(dataBean.getPartyBUserEntity().getNickName());
        } else {
            holder.tv_partyb_name.setText("未获取到");
        }
        holder.tv_realse_time.setText(Utils.long2Date(dataBean.getSendContractTime()));
        // The listener field is read at tap time, not bind time, so a listener set after rows
        // appear still receives clicks. The position sent is the one captured when the row was
        // bound.
        holder.rl_item_proposal_partya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void add(List<ProtocalItem> list) {
        // Appends at the end and notifies only that range. With 10 rows and 10 new items,
        // positions 10 to 19 are reported as inserted.
        int startPosition = mList.size();
        mList.addAll(startPosition, list);
        notifyItemRangeInserted(startPosition, list.size());
    }

    public void refresh(List<ProtocalItem> list) {
        // Empties the shared list in place, so the caller's list becomes empty too, then copies in
        // the new items and redraws every row.
        mList.removeAll(mList);
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
