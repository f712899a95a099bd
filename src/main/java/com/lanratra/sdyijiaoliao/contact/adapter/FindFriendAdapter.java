/*
 * RecyclerView adapter that shows one row per person with avatar, nickname, skills and
 * self-introduction, and tracks which rows the user has ticked. Tapping a row reports its position
 * to the listener, then toggles that position in a shared selection set and flips the row's radio
 * button; callers read the set through getSelections. Selection is keyed by adapter position, not
 * by person, so it matches the people only while the list order stays the same.
 */
package com.lanratra.sdyijiaoliao.contact.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.adapter.FindPersonnelAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FindFriendAdapter extends RecyclerView.Adapter<FindFriendAdapter.ViewHolder> {

    private Context mContext;
    private List<PesonnelBean> mData;
    private FindPersonnelAdapter.OnItemClickListener listener;
    /**
     * Positions of ticked rows; onBindViewHolder reads it so a recycled holder shows the right
     * checked state.
     */
    private Set<Integer> selections = new HashSet<>();

    public FindFriendAdapter(Context mContext, List<PesonnelBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public FindFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_persion, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        PesonnelBean pesonnelBean = mData.get(position);
        Glide.with(mContext).load(pesonnelBean.getHeadpic()).apply(Utils.headPicOptin(mContext)).into(holder.im_person_icon);
        holder.tv_person_name.setText(pesonnelBean.getNickName());
        holder.tv_skills.setText(pesonnelBean.getSkills());
        holder.tv_person_desc.setText(pesonnelBean.getSelfIntroduction());
        // Restores the check state for this position, since the holder may have shown a different
        // row before.
        holder.radioButton.setChecked(selections.contains(position));
        holder.ll_find_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing: neither the callback nor the selection
                // toggle runs.
                if (listener != null) {
                    // The callback runs before the toggle, so during it getSelections still shows
                    // the state from before this tap.
                    listener.onClick(position);
                    if (selections.contains(position)) {
                        holder.radioButton.setChecked(false);
                        selections.remove(position);
                    } else {
                        selections.add(position);
                        holder.radioButton.setChecked(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        ImageView im_person_icon;
        TextView tv_person_name, tv_skills, tv_person_desc;
        LinearLayout ll_find_person;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
            im_person_icon = (ImageView) itemView.findViewById(R.id.im_person_icon);
            tv_person_name = (TextView) itemView.findViewById(R.id.tv_person_name);
            tv_skills = (TextView) itemView.findViewById(R.id.tv_skills);
            tv_person_desc = (TextView) itemView.findViewById(R.id.tv_person_desc);
            ll_find_person = (LinearLayout) itemView.findViewById(R.id.ll_find_person);
        }
    }

    public void setListener(FindPersonnelAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the live set rather than a copy, so a caller's changes also affect the checked state
     * shown on the next bind.
     */
    public Set<Integer> getSelections() {
        return selections;
    }
}
