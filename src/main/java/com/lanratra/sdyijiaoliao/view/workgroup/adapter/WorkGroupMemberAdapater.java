/*
 * Binds project group members to rows that show avatar, nickname, role, stock share and stock
 * status. While binding, the row whose role is 2 records the owner id and decides whether the
 * signed-in user is that owner. It then tells the update listener, so the host can adjust its
 * buttons. The owner fields are known only after the owner's row has been bound, and the callback
 * fires again each time that row is rebound.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.WorkGroupMemberInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.OnClickItemLisenter;

import java.util.List;

/**
 * 项目组成员adapter
 */
public class WorkGroupMemberAdapater extends RecyclerView.Adapter<WorkGroupMemberAdapater.Memberview> {
    private Context context;
    private List<WorkGroupMemberInfo> memberInfos;
    private OnClickItemLisenter lisenter;
    /**
     * Whether the current user owns the group. It is valid only after the owner's row has been
     * bound.
     */
    private boolean isOwner;
    private onUpdateButton updateButtonLisenter;

    public void setUpdateButtonLisenter(onUpdateButton updateButtonLisenter) {
        this.updateButtonLisenter = updateButtonLisenter;
    }

    /**
     * Receives the ownership result each time the owner's row is bound.
     */
    public interface onUpdateButton{
        void updateButton(boolean isOwner);
    }
    /**
     * The list is kept by reference, so the caller refreshes rows by changing it and notifying.
     */
    public WorkGroupMemberAdapater(Context context, List<WorkGroupMemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
        this.context = context;
    }

    @NonNull
    @Override
    public Memberview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workgroup_member, null);
        return new Memberview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Memberview holder, final int position) {
        final WorkGroupMemberInfo memberInfo = memberInfos.get(position);
        Glide.with(context).load(memberInfo.getHeadpic()).into(holder.im_member_icon);
        holder.tv_member_nick.setText(memberInfo.getNickName());
        String role;
        // Role 2 is shown as owner, and every other value shows as normal member.
        if (memberInfo.getRole()==2){
            role = context.getResources().getString(R.string.owner);
        } else {
            role = context.getResources().getString(R.string.normal_member);
        }
        holder.tv_member_role.setText(role);
        // The share number is followed by the percent string, so a stockRight of 30 shows as 30
        // followed by that text.
        String stock = memberInfo.getStockRight()+context.getResources().getString(R.string.percnet);
        holder.tv_member_stock.setText(stock);

        // Status -1, 0 and 1 pick three labels. Any other value clears the text, so a recycled row
        // keeps no old label.
        switch (memberInfo.getStockStatus()){
            case  -1:
                holder.tv_stock_status.setText(context.getResources().getString(R.string.stock_status1));
                break;
            case 0 :
                holder.tv_stock_status.setText(context.getResources().getString(R.string.stock_status2));
                break;
            case 1 :
                holder.tv_stock_status.setText(context.getResources().getString(R.string.stock_status3));
                break;
            default:
                holder.tv_stock_status.setText(null);
                break;
        }
        // The position is captured at bind time, and clicks do nothing until setLisenter has been
        // called.
        holder.rl_workgroup_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null) {
                    lisenter.onClickItem(position);
                }
            }
        });
        if (memberInfo.getRole()==2){
            ownerId = memberInfo.getMemberUserId();
            // The owner's member id is compared with the signed-in user id taken from Utils.
            isOwner = memberInfo.getMemberUserId().equals(Utils.getUserId(context));
            if (updateButtonLisenter!=null){
                updateButtonLisenter.updateButton(isOwner);
            }
        }
    }

    private String ownerId;

    /**
     * Returns null until the owner's row has been bound.
     */
    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public int getItemCount() {
        return memberInfos.size();
    }

    public void setLisenter(OnClickItemLisenter lisenter) {
        this.lisenter = lisenter;
    }

    static class Memberview extends  RecyclerView.ViewHolder {
         ImageView im_member_icon;
         TextView tv_member_nick,tv_member_role,tv_member_stock,tv_stock_status;
         RelativeLayout rl_workgroup_member;
        public Memberview(@NonNull View itemView) {
            super(itemView);
            im_member_icon =itemView.findViewById(R.id.im_member_icon);
            tv_member_nick = itemView.findViewById(R.id.tv_member_nick);
            tv_member_role = itemView.findViewById(R.id.tv_member_role);
            tv_member_stock =itemView.findViewById(R.id.tv_member_stock);
            tv_stock_status =itemView.findViewById(R.id.tv_stock_status);
            rl_workgroup_member = itemView.findViewById(R.id.rl_workgroup_member);
        }
    }
}
