/*
 * Fills a RecyclerView with buttons labelled with fixed strings. The constructor loads the labels,
 * and onCreateViewHolder inflates item_view and finds its button. onBindViewHolder sets the label
 * and a click listener that toasts the position and label. The list is never changed after
 * construction, so getItemCount always returns 24.
 */
package com.lanratra.sdyijiaoliao.view.looperrecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter {
    /**
     * Holds the 24 labels, and each index matches its label text: "0" at 0 through "23" at 23.
     */
    ArrayList<String> data = new ArrayList<>();

    public MyAdapter() {
        initData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.btn.setText(data.get(position));
        // Each bind replaces the previous listener, so a recycled holder toasts its current
        // position. For example, clicking the button bound at 5 shows "5-->5".
        myViewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showToast(SdyApplication.getInstance(), position+"-->"+data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        Button btn;
        public MyViewHolder(View itemView) {
            super(itemView);
            btn = (Button) itemView.findViewById(R.id.btn);
        }
    }

    private void initData() {
        String[] ss = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        for (int i = 0; i < ss.length; i++) {
            data.add(i, ss[i]);
        }
    }
}
