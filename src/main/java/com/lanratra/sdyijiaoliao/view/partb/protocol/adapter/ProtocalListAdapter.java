/*
 * Shows one row per ProtocalItem in a RecyclerView, with the contract name and its ID, the hiring
 * party's nickname and the total amount. Row taps go to an optional listener as the row position.
 * The adapter keeps the list passed to its constructor and changes it in place through add and
 * refresh, so the caller's list is altered too.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;

import java.util.List;

public class ProtocalListAdapter extends RecyclerView.Adapter<ProtocalListAdapter.ViewHolder> {

    private List<ProtocalItem> mList;
    private OnItemClickListener listener;

    public ProtocalListAdapter(List<ProtocalItem> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_protocal_partyb,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProtocalItem protocalItem = mList.get(position);
        String contractName = protocalItem.getContractName();
        String contractId = protocalItem.getContractId();
        // For example, name "Plan" with id "42" shows "Plan(协议ID：42)".
        holder.tv_protocal_name.setText(contractName+"(协议ID："+contractId+")");

        // Assumes getPartyAUserEntity returns an object; if it returns null, calling getNickName
        // throws a NullPointerException.
        String nickname = protocalItem.getPartyAUserEntity().getNickName();
        holder.tv_partya_name.setText("由"+ nickname+"聘请");

        String totalAmount = protocalItem.getTotalAmount();
        holder.tv_total_amount.setText("¥"+totalAmount+"元");

        holder.ll_protocal_item_partyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, taps are ignored.
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_partya_name,tv_protocal_name,tv_total_amount;
        LinearLayout ll_protocal_item_partyb;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_partya_name = itemView.findViewById(R.id.tv_partya_name);
            tv_protocal_name = itemView.findViewById(R.id.tv_protocal_name);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            ll_protocal_item_partyb = itemView.findViewById(R.id.ll_protocal_item_partyb);
        }
    }

    /**
     * Appends at the end and notifies only the inserted range, e.g. 10 items plus 5 new ones
     * inserts positions 10 to 14. A null list or null data does nothing.
     */
    public void add(List<ProtocalItem> data) {
        if (mList != null && data != null) {
            int postion = mList.size();
            mList.addAll(postion, data);
            notifyItemRangeInserted(postion, data.size());
        }
    }

    public void refresh(List<ProtocalItem> data) {
        if (mList != null && data != null) {
            // data must be a different list object from the adapter's own. The list is emptied
            // before copying, so passing the same list would leave it empty.
            mList.removeAll(mList);//清除列表中全部项目
            mList.addAll(data);//添加新项目进入列表
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
