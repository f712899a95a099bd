/*
 * RecyclerView adapter that lists withdrawal records, with each row showing a status label, a
 * formatted creation time and the amount in yuan. It keeps the list passed to its constructor. add
 * appends later pages to that same list and notifies only the inserted range, so existing rows are
 * not rebound.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.WithdrawlItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

/**
 * 账单提现记录
 */
public class WithdrawlItemAdapter extends RecyclerView.Adapter<WithdrawlItemAdapter.ViewHolder> {

    private List<WithdrawlItem> list;

    /**
     * The list is stored as given, not copied, so add also changes the caller's list.
     */
    public WithdrawlItemAdapter(List<WithdrawlItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_detail,null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithdrawlItem item = list.get(position);
        // Status 0, 1 and 3 map to the failed, in-progress and completed labels.
        setBillstatus(holder,item.getStatus());
        holder.tv_date.setText(Utils.long2Dateforresume(item.getCreateTime()));
        // e.g. money 100 shows as "100元".
        holder.tv_money.setText(item.getMoney()+"元");
    }

    public void add(List<WithdrawlItem> list){
        // Inserting at the old size appends at the end, and notifying from that index leaves
        // earlier rows untouched. An empty list notifies a range of zero.
        int index = this.list.size();
        this.list.addAll(index,list);
        notifyItemRangeInserted(index, list.size());
    }

    /**
     * Any status other than 0, 1 or 3 leaves the label text as it was.
     */
    private void setBillstatus(ViewHolder holder,int status){
        switch (status){
            case 0:
                holder.tv_bills_status.setText("提现失败");
                break;
            case 1:
                holder.tv_bills_status.setText("提现中");
                break;
            case 3:
                holder.tv_bills_status.setText("提现完成");
                break;

        }
    }
    /**
     * Looks up the three labels once for each inflated row, so binding does not repeat
     * findViewById.
     */
    static  class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_bills_status;
        TextView tv_date;
        TextView tv_money;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_bills_status = (TextView) view.findViewById(R.id.tv_desc_bill);
            tv_date = (TextView) view.findViewById(R.id.tv_create_date);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }




}
