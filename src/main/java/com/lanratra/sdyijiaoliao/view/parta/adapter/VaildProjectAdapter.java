/*
 * Shows a list of projects where the user can mark one with a radio button. The selection is
 * stored as a project id, not as a row index. On each bind, a row's radio is checked only if its
 * id matches the stored one. Taps on the radio or on the row both report the position through the
 * listener interface borrowed from MyProjectListAdapter. The owner then usually calls
 * setSelected() to move the check mark. add() and refresh() change the caller's list in place,
 * just as the other adapter does.
 */
package com.lanratra.sdyijiaoliao.view.parta.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class VaildProjectAdapter extends RecyclerView.Adapter<VaildProjectAdapter.ValidProjectView> {

    private List<ProjectItem> projects;
    /**
     * Id of the selected project, or null before any selection. Because it holds an id, the check
     * mark stays on the same project when add() appends rows after it.
     */
    private String selectedid;
    /**
     * Same listener type as MyProjectListAdapter; onShareClick is never called from this adapter.
     */
    MyProjectListAdapter.OnItemClickListener listener;

    public void setListener(MyProjectListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public VaildProjectAdapter(List<ProjectItem> projects) {
        this.projects = projects;
    }

    @NonNull
    @Override
    public ValidProjectView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vaild_project,null);
        ValidProjectView validProjectView = new ValidProjectView(view);
        return validProjectView;
    }

    /**
     * Stores the id of the project at that position, then rebinds every row. This unchecks the
     * previous radio and checks the new one, so at most one row is checked at a time. The position
     * must be inside the list.
     */
    public void setSelected(int position) {
        this.selectedid = this.projects.get(position).getProjId();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ValidProjectView validProjectView, final int position) {

        ProjectItem bean = this.projects.get(position);
        validProjectView.projectname.setText(bean.getProjName());
        validProjectView.signednum.setText(bean.getHireNum());
        validProjectView.communicationnum.setText(bean.getCommunicationProposalNum());
        validProjectView.apllaynum.setText(bean.getProposalNum());
        // Both branches set the state explicitly, because a recycled holder may still show the
        // check from an earlier row.
        if(selectedid != null && selectedid.equals(bean.getProjId())){
            validProjectView.selected.setChecked(true);
        }else {
            validProjectView.selected.setChecked(false);
        }

        // Tapping the radio does not itself move the stored selection. The listener has to call
        // setSelected for the check mark to follow.
        validProjectView.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null){
                    listener.onClick(position);
                }

            }
        });

        // Same description rule as the project list: a label for payment types 1, 2 or 3, then the
        // creation date. Any other type shows just the date.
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
        des.append(Utils.long2Date(bean.getCreateTime()));
        validProjectView.realseTime.setText(des);
        // A tap on the row sends the same onClick(position) as a tap on the radio, so the listener
        // cannot tell them apart.
        validProjectView.ll_valid_project_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null){
                    listener.onClick(position);

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.projects.size();
    }

    public void add(List<ProjectItem> list){
        int position = projects.size();
        // The new items are appended at the old size, and only that range is announced as
        // inserted.
        projects.addAll(position,list);
        notifyItemRangeInserted(position, list.size());
    }

    public void refresh(List<ProjectItem> list){
        // The list is emptied by removing itself from itself, then refilled, so the caller's
        // reference still matches the adapter.
        projects.removeAll(projects);
        projects.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the adapter position.
        return i;
    }

    public class ValidProjectView extends RecyclerView.ViewHolder {
        TextView apllaynum;
        RadioButton selected;
        TextView projectname;
        TextView realseTime;
        TextView communicationnum;
        TextView signednum;
        LinearLayout ll_valid_project_item;

        public ValidProjectView(@NonNull View itemView) {
            super(itemView);

            apllaynum = itemView.findViewById(R.id.tv_apllay_num);
            selected = itemView.findViewById(R.id.rb_selected);
            projectname = itemView.findViewById(R.id.tv_project_name);
            realseTime = itemView.findViewById(R.id.tv_project_send_time);
            communicationnum = itemView.findViewById(R.id.tv_communication_num);
            signednum = itemView.findViewById(R.id.tv_signed_num);
            ll_valid_project_item = itemView.findViewById(R.id.ll_valid_project_item);
        }
    }
}
