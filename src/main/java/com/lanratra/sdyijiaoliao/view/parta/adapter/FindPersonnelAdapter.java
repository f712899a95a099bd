/*
 * Binds people records into invitation rows. Each row gets up to three skill tags from a
 * comma-separated skills string and an hourly price or price range from charge values kept in
 * hundredths. It also shows the nickname and self-introduction, a video icon for user type 1 with
 * a video address, and an avatar loaded by Glide. Tapping a row passes its position to an optional
 * listener.
 */
package com.lanratra.sdyijiaoliao.view.parta.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

/**
 * 查找人才列表适配器
 */

public class FindPersonnelAdapter extends RecyclerView.Adapter<FindPersonnelAdapter.ViewHolder> {
    private Context mContext;
    private List<PesonnelBean> mData;
    private LayoutInflater mInflater;
    /**
     * Keeps the caller's list by reference; the context supplies the price format string and the
     * avatar options.
     */
    public FindPersonnelAdapter(Context context, List<PesonnelBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invation_person, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PesonnelBean personnelBean=mData.get(position);
        // split drops trailing empty strings. "a,b,c,d" shows only a, b and c. An empty string
        // or a string of commas reaches case 0.
        String[] skills=personnelBean.getSkills().isEmpty()?new String[0]:personnelBean.getSkills().split(",");
        // Three or more entries fill all three tags and the rest are not shown; for skills
        // "java,sql,ui,qa" the row shows java, sql and ui. Every case sets all three visibilities
        // because rows are recycled.
        switch (skills.length){
            case 0:
                holder.tag1.setVisibility(View.GONE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
                break;
            case 1:
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setText(skills[0]);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
                break;
            case 2:
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setText(skills[0]);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag2.setText(skills[1]);
                holder.tag3.setVisibility(View.GONE);
                break;
            default:
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag1.setText(skills[0]);
                holder.tag2.setText(skills[1]);
                holder.tag3.setText(skills[2]);
                break;
        }
        if(personnelBean.getCharge().getGte()==personnelBean.getCharge().getLte()){//最低与最高价格相同时只显示一个价格
            // Charges are stored in hundredths, so 5000 shows as 50.0元/小时 and 1250 as 12.5元/小时.
            holder.salary.setText(String.valueOf(personnelBean.getCharge().getLte()/100f)+"元/小时");
        }else {
            // Different bounds fill both placeholders of the chargeprice string, lower bound
            // first; gte 3000 and lte 8000 give 30.0 and 80.0.
            holder.salary.setText(String.format(mContext.getString(R.string.chargeprice), String.valueOf(personnelBean.getCharge().getGte() / 100f),
                    String.valueOf(personnelBean.getCharge().getLte() / 100f)));
        }
        holder.salary.setVisibility(View.VISIBLE);
        holder.nick.setText(personnelBean.getNickName());
        holder.desc.setText(personnelBean.getSelfIntroduction());
        // The location field is hidden on every row.
        holder.local.setVisibility(View.GONE);
        //只有自由职业者且有视频地址时才显示视频简历
        if(personnelBean.getUserType()==1&&!TextUtils.isEmpty(personnelBean.getVidioUrl())) {
            holder.videoIv.setVisibility(View.VISIBLE);
        }else {
            holder.videoIv.setVisibility(View.GONE);
        }
        // Binding the request to the application ties it to the application's lifetime instead of
        // the current activity's; the image options come from Utils.headPicOptin.
        Glide.with(SdyApplication.getInstance()).load(personnelBean.getHeadpic()).apply(Utils.headPicOptin(mContext)).into(holder.icon);
        holder.ll_invitationitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Reports the position captured when the row was bound.
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * Ids are the row positions, so an item's id changes if it moves within the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up each row view once per inflated row, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon,videoIv;
        public TextView desc, local, nick, salary, tag1, tag2, tag3;
        private LinearLayout ll_invitationitem;

        public ViewHolder(View itemView) {
            super(itemView);
            desc = (TextView) itemView.findViewById(R.id.tv_person_desc);
            icon = (ImageView) itemView.findViewById(R.id.im_person_icon);
            videoIv = (ImageView) itemView.findViewById(R.id.iv_video_resume);
            local = (TextView) itemView.findViewById(R.id.tv_person_local);
            nick = (TextView) itemView.findViewById(R.id.tv_person_nick);
            salary = (TextView) itemView.findViewById(R.id.tv_person_salary);
            tag1 = (TextView) itemView.findViewById(R.id.tv_person_tag1);
            tag2 = (TextView) itemView.findViewById(R.id.tv_person_tag2);
            tag3 = (TextView) itemView.findViewById(R.id.tv_person_tag3);
            ll_invitationitem = (LinearLayout) itemView.findViewById(R.id.ll_invitationitem);
        }
    }
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
