/*
 * Renders collection entries in a RecyclerView, using each entry's collectType as its view type,
 * so type 1 projects get the project layout and ProjViewHolder and every other type shares the
 * person layout and ViewHolder. The adapter keeps the list reference it is given rather than a
 * copy, so the owner and addData change the same items, and the owner must call a notify method
 * afterwards. onBindViewHolder fills fields by type and attaches a click listener on the row
 * container that forwards the bound position to the listener set through setListener. Images load
 * through Glide with the application instance.
 */
package com.lanratra.sdyijiaoliao.view.collection.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.collection.Collection;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Can be set after construction; binds check for null, so taps before a listener is set do
     * nothing.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 1 项目 2 个人 3 链接 4 视频 5 文件 6 语音  7团队


    private List<Collection> list;
    /**
     * Used here only to build the image options for team rows.
     */
    private Context context;
    private OnItemClickListener listener;


    /**
     * Keeps the caller's list reference, which is why changes made by the owner are visible after
     * a notify call.
     */
    public CollectionAdapter(Context context, List<Collection> projectItems) {
        this.list = projectItems;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // 1 项目，其余类型共用一个布局
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_project, null);
            ProjViewHolder pViewholder = new ProjViewHolder(view);
            return pViewholder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_person, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged or a narrower notify
     * afterwards.
     */
    public void addData(List<Collection> projectCate) {
        list.addAll(projectCate);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * E.g. an entry with collectType 3 yields view type 3, which falls to the non-project branch
     * in both create and bind, keeping holder type and bind cast in step.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getCollectType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Collection item = list.get(position);
        // Stays null when the payment type is not 1, 2 or 3.
        String payType = null;

        if (item.getCollectType() == 1) {
            ProjViewHolder viewHolder = (ProjViewHolder) holder;
            viewHolder.tv_project_name.setText(item.getProjName());
            viewHolder.tv_local.setText(item.getPosition());
            viewHolder.tv_poj_proposal_num.setText(item.getPropsalNum());
            viewHolder.tv_proj_description.setText(item.getProjDesc());
            viewHolder.tv_proj_create_time.setText(Utils.long2Dateforresume(item.getCreateTime()));

            // Maps the payment code to its label: 1 hourly, 2 milestone, 3 fixed price.
            switch (item.getPaymentType()) {
                case 1:
                    payType = "小时制";
                    break;
                case 2:
                    payType = "里程碑";
                    break;
                case 3:
                    payType = "固定价格";
                    break;

                default:
                    break;
            }

            viewHolder.tv_payment_type.setText(payType);

            // A budget is shown for every payment type except hourly, e.g. type 2 with budget 5000
            // shows "5000元"; hourly rows hide both the label and the amount.
            if (item.getPaymentType() != 1) {
                viewHolder.tv_project_charge.setText(item.getMilestoneProjBudget() + "元");
                viewHolder.tv_yusuan_tips.setVisibility(View.VISIBLE);
                viewHolder.tv_project_charge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_yusuan_tips.setVisibility(View.GONE);
                viewHolder.tv_project_charge.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time and reports it to the owner.
            viewHolder.ll_collection_project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });


        } else {

            // Fills the shared layout per type: 2 person, 3 link, 4 to 6 media and files, 7 team;
            // other values set no fields but still get the click listener.
            switch (item.getCollectType()) {

                case 2:
                    ViewHolder viewHolder2 = (ViewHolder) holder;
                    viewHolder2.tv_file_name.setText(item.getNickName());
                    viewHolder2.tv_file_name.setVisibility(View.VISIBLE);

                    viewHolder2.im_img_icon.setVisibility(View.VISIBLE);
                    Glide.with(SdyApplication.getInstance()).load(item.getHeadpic()).into(viewHolder2.im_img_icon);

                    viewHolder2.tv_desc.setVisibility(View.VISIBLE);
                    // The resume is held as a JSON string and parsed into PesonnelBean only to
                    // show the self-introduction.
                    String resumeJson = item.getBaseResume();
                    Type type = new TypeToken<PesonnelBean>() {
                    }.getType();
                    PesonnelBean bean = null;
                    try {
                        bean = new Gson().fromJson(resumeJson, type);
                    } catch (JsonParseException e) {
                        // Text that cannot be read as a resume shows no introduction.
                    }
                    // A resume that did not parse leaves bean null, so the description is cleared.
                    viewHolder2.tv_desc.setText(bean != null ? bean.getSelfIntroduction() : null);

                    break;
                // Link rows show only the URL as the title.
                case 3:
                    ViewHolder viewHolder = (ViewHolder) holder;
                    viewHolder.tv_file_name.setText(item.getUrl());
                    viewHolder.tv_file_name.setVisibility(View.VISIBLE);
                    break;
                // Video, file and voice rows share one layout: image loaded from the entry's URL
                // and the file name as the description.
                case 4:
                case 5:
                case 6:
                    ViewHolder viewHolder1 = (ViewHolder) holder;
                    viewHolder1.im_img_icon.setVisibility(View.VISIBLE);
                    Glide.with(SdyApplication.getInstance()).load(item.getUrl()).into(viewHolder1.im_img_icon);
                    viewHolder1.tv_desc.setVisibility(View.VISIBLE);
                    viewHolder1.tv_desc.setText(item.getFileName());
                    break;


                case 7:
                    ViewHolder viewHolde7 = (ViewHolder) holder;
                    viewHolde7.im_img_icon.setVisibility(View.VISIBLE);
                    // Team pictures use the options from Utils.headPicOptin, which is why the
                    // adapter holds a context.
                    Glide.with(SdyApplication.getInstance()).load(item.getTeamPic()).apply(Utils.headPicOptin(context)).into(viewHolde7.im_img_icon);
                    viewHolde7.tv_desc.setVisibility(View.VISIBLE);
                    viewHolde7.tv_desc.setText(item.getGroupDesc());
                    viewHolde7.tv_file_name.setText(item.getTeamName());
                    viewHolde7.tv_file_name.setVisibility(View.VISIBLE);


                    break;

            }
            ((ViewHolder) holder).ll_collection_files.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }


    /**
     * Receives the adapter position; the owner reads its own list at that index to decide what to
     * open.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holder for every non-project row; views are looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im_img_icon;
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_type;
        LinearLayout ll_collection_files;


        TextView tv_desc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            im_img_icon = (ImageView) itemView.findViewById(R.id.im_img_icon);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            tv_file_type = (TextView) itemView.findViewById(R.id.tv_file_type);

            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            ll_collection_files = (LinearLayout) itemView.findViewById(R.id.ll_collection_files);
        }
    }

    /**
     * Holder for project rows, created only for view type 1.
     */
    static class ProjViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        TextView tv_proj_create_time;
        TextView tv_payment_type;
        TextView tv_project_charge;
        TextView tv_proj_description;
        TextView tv_poj_proposal_num;
        TextView tv_local;
        LinearLayout ll_collection_project;
        TextView tv_yusuan_tips;

        public ProjViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_proj_create_time = (TextView) itemView.findViewById(R.id.tv_proj_create_time);
            tv_payment_type = (TextView) itemView.findViewById(R.id.tv_payment_type);
            tv_project_charge = (TextView) itemView.findViewById(R.id.tv_project_charge);
            tv_proj_description = (TextView) itemView.findViewById(R.id.tv_proj_description);
            tv_poj_proposal_num = (TextView) itemView.findViewById(R.id.tv_poj_proposal_num);
            tv_local = (TextView) itemView.findViewById(R.id.tv_local);
            ll_collection_project = (LinearLayout) itemView.findViewById(R.id.ll_collection_project);
            tv_yusuan_tips = (TextView) itemView.findViewById(R.id.tv_yusuan_tips);
        }
    }
}
