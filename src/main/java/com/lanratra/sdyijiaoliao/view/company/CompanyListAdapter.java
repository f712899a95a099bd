/*
 * Binds the booking grid rows: each row is a one-entry map from an hour to that hour's slots. Its
 * first four slots fill two rooms of two images each. setUserHeader picks each slot's image, dims
 * past slots with the room's overlay view and sends clicks to the listener with the slot and row
 * index. setList only swaps the reference, so callers must notify the adapter afterwards.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {
    /**
     * Must be set before the RecyclerView asks for getItemCount.
     */
    List<Map<Integer, List<CompanyTimeModel>>> mList;

    public void setList(List<Map<Integer, List<CompanyTimeModel>>> mList) {
        this.mList = mList;
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item root's layout_width and layout_height are applied.
        View contentView= LayoutInflater.from(parent.getContext()).inflate(R.layout.company_time_item_layout,parent,false);
        CompanyViewHolder holder=new CompanyViewHolder(contentView);
        return holder;
    }

    private void setUserHeader(final CompanyTimeModel model, ImageView mCurrentIv, View mCurrentTrans, final int pisition){
        // The user's own slot at the current hour on today's page gets the play icon for every
        // load state; other slots show the booker's picture.
        if (model!=null && model.getWeekPoint()== Utils.dateToWeek() && model.getHourPoint()==Utils.dateToHourse(System.currentTimeMillis())
                && model.getUserId()!=null &&model.getUserId().equals(Utils.getUserId(SdyApplication.getInstance()))){
            //自己在当前时间片的预约，显示进入直播图标
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.appointment_play).
                    fallback(R.mipmap.appointment_play).
                    error(R.mipmap.appointment_play);
            Glide.with(SdyApplication.getInstance()).load("").apply(options).into(mCurrentIv);
        }else{
            // Pictures are cropped to a circle and not disk-cached; a null picture shows the
            // booking icon as Glide's fallback.
            RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.yuyue).
                    fallback(R.mipmap.yuyue).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    error(R.mipmap.yuyue);
            Glide.with(SdyApplication.getInstance()).load(model.getHeadpic()).apply(options).into(mCurrentIv);
        }
        // The listener is set on each bind, capturing that bind's slot and row.
        mCurrentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompanyRoomListItmeClickListener!=null){
                    mCompanyRoomListItmeClickListener.onRoomItemClick(model,pisition);
                }
            }
        });
        // Earlier days are dimmed and disabled; on today only past hours are, and later days stay
        // enabled. Both images of a room share one overlay, so the later of the two calls sets its
        // final state.
        if (model.getWeekPoint()<Utils.dateToWeek()){//说明是之前的日期
            mCurrentTrans.setVisibility(View.VISIBLE);
            mCurrentIv.setEnabled(false);
        }else if (model.getWeekPoint()==Utils.dateToWeek()){//说明是今天
            if (model.getHourPoint()<Utils.dateToHourse(System.currentTimeMillis())){//说明已经过期了
                mCurrentTrans.setVisibility(View.VISIBLE);
                mCurrentIv.setEnabled(false);
            }else {
                mCurrentTrans.setVisibility(View.INVISIBLE);
                mCurrentIv.setEnabled(true);
            }
        }else {
            mCurrentTrans.setVisibility(View.INVISIBLE);
            mCurrentIv.setEnabled(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        Map<Integer, List<CompanyTimeModel>> companyMap = mList.get(position);
        // Holders are recycled, so the color is reset on each bind or a reused row would keep the
        // current hour's green.
        holder.timeTv.setTextColor(SdyApplication.getContext().getResources().getColor(R.color.color_333));
        // Each row map has one entry, so this loop runs once.
        for (List<CompanyTimeModel> datas : companyMap.values()) {
            CompanyTimeModel model = datas.get(0);
            StringBuilder sb=new StringBuilder();
            // Hours below 10 are zero-padded: hour 7 shows "07:00" and hour 14 "14:00".
            if (model.getHourPoint()<10){
                sb.append("0");
            }
            sb.append(model.getHourPoint()+":00");
            holder.timeTv.setText(sb);
            if (model.getWeekPoint()==Utils.dateToWeek() &&
                    Utils.dateToHourse(System.currentTimeMillis())==model.getHourPoint()){
                //当前时间片
                holder.timeTv.setTextColor(SdyApplication.getContext().getResources().getColor(R.color.color_65DC32));
            }
            setUserHeader(model, holder.room1Iv1,holder.room1TransView,position);
            // Each hour must have at least four slots: slots 0–1 go to room 1 and 2–3 to room 2.
            setUserHeader(datas.get(1), holder.room1Iv2,holder.room1TransView,position);
            setUserHeader(datas.get(2), holder.room2Iv1,holder.room2TransView,position);
            setUserHeader(datas.get(3), holder.room2Iv2,holder.room2TransView,position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnRoomListItemClickListener(CompanyRoomListItmeClickListener companyRoomListItmeClickListener){
        this.mCompanyRoomListItmeClickListener=companyRoomListItmeClickListener;
    }
    class CompanyViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv;
        ImageView room1Iv1;
        ImageView room1Iv2;
        ImageView room2Iv1;
        ImageView room2Iv2;
        View room1TransView;
        View room2TransView;

        public CompanyViewHolder(@NonNull View contentView) {
            super(contentView);
            timeTv=contentView.findViewById(R.id.company_item_time_tv);
            room1Iv1=contentView.findViewById(R.id.room1_item1);
            room1Iv2=contentView.findViewById(R.id.room1_item2);
            room2Iv1=contentView.findViewById(R.id.room2_item1);
            room2Iv2=contentView.findViewById(R.id.room2_item2);
            room1TransView=contentView.findViewById(R.id.room1_trans_layout);
            room2TransView=contentView.findViewById(R.id.room2_trans_layout);
        }
    }
    public interface CompanyRoomListItmeClickListener{
        void onRoomItemClick(CompanyTimeModel companyTimeModel,int pisition);
    }
    /**
     * Null until set; clicks are ignored while it is null.
     */
    CompanyRoomListItmeClickListener mCompanyRoomListItmeClickListener;


    class ImageModel implements Serializable {
        String url;
        ImageView photoIv;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ImageView getPhotoIv() {
            return photoIv;
        }

        public void setPhotoIv(ImageView photoIv) {
            this.photoIv = photoIv;
        }
    }

}
