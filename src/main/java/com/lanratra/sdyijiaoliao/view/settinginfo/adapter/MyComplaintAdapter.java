/*
 * Shows complaint records in a RecyclerView, with each row displaying the contract name from its
 * MyComplaintModel. The list is fixed at construction, and getItemCount and onBindViewHolder read
 * it directly, so it must not be null. A click on a row's root layout goes to the listener set
 * through setMyComplaintItemClickListener, if there is one, together with that row's model.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.MyComplaintModel;

import java.util.List;

public class MyComplaintAdapter extends RecyclerView.Adapter<MyComplaintAdapter.MyComplaintViewHolder> {

    Context mContext;
    List<MyComplaintModel> list;
    MyComplaintItemClickListener mMyComplaintItemClickListener;

    public MyComplaintAdapter(Context context, List<MyComplaintModel> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyComplaintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_complaint, null);
        MyComplaintViewHolder viewHolder = new MyComplaintViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyComplaintViewHolder holder, int position) {
        // The click handler closes over this model, so a later tap reports the record bound here.
        MyComplaintModel model = list.get(position);
        holder.nameTv.setText(model.getContractName());
        // The whole row layout takes the click, not just the name text. Blacklist rows, by
        // contrast, listen on the name only.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes before any listener is set does nothing.
                if (mMyComplaintItemClickListener != null) {
                    mMyComplaintItemClickListener.onMyComplaintItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyComplaintViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        TextView nameTv;

        public MyComplaintViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once here and reused each time the holder is rebound.
            rootView = itemView.findViewById(R.id.my_complaint_layout);
            nameTv = itemView.findViewById(R.id.my_complaint_name_tv);
        }
    }

    public void setMyComplaintItemClickListener(MyComplaintItemClickListener myComplaintItemClickListener) {
        this.mMyComplaintItemClickListener = myComplaintItemClickListener;
    }

    public interface MyComplaintItemClickListener {
        void onMyComplaintItemClick(MyComplaintModel myComplaintModel);
    }
}
