/*
 * Shows contract evaluations in a RecyclerView: each row has the contract name, the evaluation
 * time, a star rating and the message. The adapter edits the list it was given in place: add
 * appends entries and signals only the inserted range, while refresh empties the list, refills it
 * and redraws every row.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class EvaluatorAdapter extends RecyclerView.Adapter<EvaluatorAdapter.ViewHolder> {

    /**
     * The caller's list itself, so add and refresh change that list too.
     */
    private List<EvaluateItem> mList;

    public EvaluatorAdapter(List<EvaluateItem> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate, null);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EvaluateItem item = mList.get(position);
        holder.tv_project_name.setText(item.getContractName());
        // A missing evaluation still resets all three fields, so a recycled row does not show the
        // previous evaluation.
        if (item.getContractEvaluate() != null) {
            holder.tv_evaluate_time.setText(Utils.long2Date(item.getContractEvaluate().getCreateTime()));
            // The rating is the score divided by 2, so a score of 8 shows as 4.
            holder.es_score.setRating(item.getContractEvaluate().getEvaluateScore() / 2);
            holder.tv_evaluate_desc.setText(item.getContractEvaluate().getMsg());
        } else {
            holder.es_score.setRating(0);
            holder.tv_evaluate_time.setText("");
            // Fixed placeholder text shown when there is no evaluation.
            holder.tv_evaluate_desc.setText("无评论");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void add(List<EvaluateItem> userInfos) {
        // New items go after the current last item, so with 10 rows and 5 new items the inserted
        // range is positions 10 to 14.
        int index = mList.size();
        mList.addAll(index, userInfos);
        notifyItemRangeInserted(index, userInfos.size());
    }

    public void refresh(List<EvaluateItem> userInfos) {
        // Removing the list's own elements empties it in place, keeping the same list object
        // before it is refilled.
        mList.removeAll(mList);
        mList.addAll(userInfos);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name, tv_evaluate_time, tv_evaluate_desc;
        RatingBar es_score;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_proj_name);
            tv_evaluate_time = (TextView) itemView.findViewById(R.id.tv_evaluate_time);
            tv_evaluate_desc = (TextView) itemView.findViewById(R.id.tv_evaluate_desc);
            es_score = (RatingBar) itemView.findViewById(R.id.rbar_item5);
        }
    }
}
