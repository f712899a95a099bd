/*
 * Shows rooms as RecyclerView rows of two or three avatar slots and reports which slot of which
 * room was tapped. The list comes from setList, and the floor number given to the constructor
 * decides when each holder is created whether the third slot is visible. onBindViewHolder clears
 * the slots, then posts one ImageModel message per occupant in slots 1 to 3 to mHandler.
 * mHandler's handleMessage loads each URL into its ImageView with Glide, and the click listeners
 * pass the room and the slot index to the registered listener.
 */
package com.lanratra.sdyijiaoliao.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.CompanyRoomModel;
import com.lanratra.sdyijiaoliao.bean.CompanyRoomUserModel;

import java.io.Serializable;
import java.util.List;

public class CompanyRoomListAdapter extends RecyclerView.Adapter<CompanyRoomListAdapter.CompanyViewHolder> {

    /**
     * Called with the room model and the slot number, 1 to 3, of the tapped image.
     */
    public interface CompanyRoomListItmeClickListener {
        void onRoomItemClick(CompanyRoomModel companyRoomModel, int roomIndex);
    }

    /**
     * Null until setList is called, and getItemCount and onBindViewHolder read it directly, so
     * setList must come before the list is laid out.
     */
    List<CompanyRoomModel> mList;


    /**
     * Floor 1 hides the third slot; any other value shows it.
     */
    int mFloorNum=1;

    public CompanyRoomListAdapter(int floorNum) {
        mFloorNum=floorNum;
    }

    /**
     * Replaces the reference only and does not notify observers, so rows change only after a
     * separate notify call.
     */
    public void setList(List<CompanyRoomModel> list) {
        mList = list;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_room_layout, null);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        final CompanyRoomModel model = mList.get(position);
        List<CompanyRoomUserModel> infoList = model.getAccompanyRoomInfoList();
        // The slots are cleared because a recycled holder still shows the previous room's avatars;
        // empty slots stay blank.
        holder.room1Iv.setImageDrawable(null);
        holder.room2Iv.setImageDrawable(null);
        holder.room3Iv.setImageDrawable(null);
        if (infoList != null && infoList.size() > 0) {
            for (int userIndex = 0; userIndex < infoList.size(); userIndex++) {
                CompanyRoomUserModel companyRoomUserModel = infoList.get(userIndex);
                // Each occupant gets its own Message, since a Message cannot be sent twice.
                Message message = new Message();
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(companyRoomUserModel.getHeadpic());
                // Positions 1 to 3 pick the slot; any other value is skipped.
                switch (companyRoomUserModel.getPosition()) {
                    case 1:
                        imageModel.setPhotoIv(holder.room1Iv);
                        break;
                    case 2:
                        imageModel.setPhotoIv(holder.room2Iv);
                        break;
                    case 3:
                        imageModel.setPhotoIv(holder.room3Iv);
                        break;
                    default:
                        continue;
                }
                message.obj = imageModel;
                // The Glide load is not started here but when mHandler handles the message on the
                // looper it was created on.
                mHandler.sendMessage(message);
            }
        }

        // The listeners are set on every bind and capture this row's model, so a tap reports the
        // room now shown. They fire for empty slots too.
        holder.room1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompanyRoomListItmeClickListener != null) {
                    mCompanyRoomListItmeClickListener.onRoomItemClick(model, 1);
                }
            }
        });
        holder.room2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompanyRoomListItmeClickListener != null) {
                    mCompanyRoomListItmeClickListener.onRoomItemClick(model, 2);
                }
            }
        });
        holder.room3Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompanyRoomListItmeClickListener != null) {
                    mCompanyRoomListItmeClickListener.onRoomItemClick(model, 3);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the adapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImageModel model = (ImageModel) msg.obj;
            Glide.with(SdyApplication.getInstance()).load(model.getUrl()).into(model.getPhotoIv());
        }
    };


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * An inner, non-static class so the constructor can read mFloorNum; the third slot's
     * visibility is fixed when the holder is created.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        ImageView room1Iv, room2Iv, room3Iv;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            room1Iv = (ImageView) itemView.findViewById(R.id.company_room_item1);
            room2Iv = (ImageView) itemView.findViewById(R.id.company_room_item2);
            room3Iv = (ImageView) itemView.findViewById(R.id.company_room_item3);
            if(mFloorNum==1) {
                room3Iv.setVisibility(View.GONE);
            }else {
                room3Iv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * May stay null; each click checks it before calling.
     */
    CompanyRoomListItmeClickListener mCompanyRoomListItmeClickListener;

    public void setOnRoomListItemClickListener(CompanyRoomListItmeClickListener companyRoomListItmeClickListener) {
        mCompanyRoomListItmeClickListener = companyRoomListItmeClickListener;
    }

    /**
     * Carries the target ImageView and the image URL from onBindViewHolder to handleMessage
     * through Message.obj.
     */
    class ImageModel implements Serializable {
        ImageView photoIv;
        String url;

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
