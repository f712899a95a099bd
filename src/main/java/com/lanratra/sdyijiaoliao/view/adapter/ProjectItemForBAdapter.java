/*
 * Renders project listings in a RecyclerView. Each row shows the name, location, description,
 * release time, payment type with an optional budget, required worker level and skill tags.
 * onCreateViewHolder inflates the row, and the holder caches its views. onBindViewHolder maps each
 * ProjectItemForB onto those views and picks string resources from numeric codes. A tap on the row
 * container sends the bound position to the listener given through setListener.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectItemForB;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.SkillsDisplay;

import java.util.List;

public class ProjectItemForBAdapter extends RecyclerView.Adapter<ProjectItemForBAdapter.ViewHolder> {
    private List<ProjectItemForB> mList;
    private Context context;
    /**
     * Null until setListener is called, and while it is null row taps are ignored. It is read at
     * click time, so it can be replaced after binding.
     */
    private OnItemClickListener listener;

    public ProjectItemForBAdapter(List<ProjectItemForB> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the row's XML root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_list_for_partyb, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProjectItemForB project = mList.get(position);
        holder.tv_project_name.setText(project.getProjName());
        holder.tv_local.setText(project.getPosition());
        holder.tv_project_desc.setText(project.getProjDesc());
        // The localized release_time_tips label is prefixed to the creation time as formatted by
        // Utils.long2Date.
        holder.tv_create_time.setText(context.getString(R.string.release_time_tips) + Utils.long2Date(project.getCreateTime()));
        // Payment type 2 gets the gudingjiage text and a visible budget line. Any other value gets
        // xiaoshijiage and makes the budget INVISIBLE, which unlike GONE keeps its space in the
        // row.
        if (project.getPaymentType() == 2) {
            holder.tv_payment_type.setText(R.string.gudingjiage);
            holder.tv_budget.setVisibility(View.VISIBLE);
            // The budget text is the budget_tips label followed by the default string form of
            // getMilestoneProjBudget.
            holder.tv_budget.setText(context.getString(R.string.budget_tips)
                    + project.getMilestoneProjBudget());
        } else {
            holder.tv_payment_type.setText(R.string.xiaoshijiage);
            holder.tv_budget.setVisibility(View.INVISIBLE);
        }
        // Levels 1, 2, 3 and 4 select the primary, intermediate, senior and expert_level strings,
        // in that order.
        switch (project.getMilestoneProjPartybLevel()) {
            case 1:
                holder.tv_worker_leverl.setText(R.string.primary);
                break;
            case 2:
                holder.tv_worker_leverl.setText(R.string.intermediate);
                break;
            case 3:
                holder.tv_worker_leverl.setText(R.string.senior);
                break;
            case 4:
                holder.tv_worker_leverl.setText(R.string.expert_level);
                break;
        }
        // TextUtils.isEmpty covers both null and "", and either hides the SkillsDisplay
        // completely. Otherwise the whole string is handed to setSkills as it is.
        if (TextUtils.isEmpty(project.getSkillName())) {
            holder.skills.setVisibility(View.GONE);
        } else {
            holder.skills.setVisibility(View.VISIBLE);
            holder.skills.setSkills(project.getSkillName());
        }
        // A new listener is attached on each bind. It captures the position passed to this bind
        // and reports that value.
        holder.ll_project_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        TextView tv_create_time;
        TextView tv_project_desc;
        TextView tv_payment_type;
        TextView tv_worker_leverl;
        TextView tv_budget;
        TextView tv_proposalnum;
        TextView tv_local;
        TextView tv_total_fee;
        SkillsDisplay skills;
        LinearLayout ll_project_item;

        public ViewHolder(View view) {
            super(view);
            tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
            tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            tv_project_desc = (TextView) view.findViewById(R.id.tv_project_desc);
            tv_payment_type = (TextView) view.findViewById(R.id.tv_payment_type);
            tv_worker_leverl = (TextView) view.findViewById(R.id.tv_worker_level);
            tv_budget = (TextView) view.findViewById(R.id.tv_budget);
            tv_proposalnum = (TextView) view.findViewById(R.id.tv_proposal_count);
            tv_local = (TextView) view.findViewById(R.id.tv_local);
            tv_total_fee = (TextView) view.findViewById(R.id.tv_all_fee);
            skills = (SkillsDisplay) view.findViewById(R.id.skills_display);
            ll_project_item = (LinearLayout) view.findViewById(R.id.ll_project_item);
        }

    }
    /**
     * Receives only the bound position of the tapped row, not the project object.
     */
    public interface OnItemClickListener{
        public void onClick(int position);
    }
}
