/*
 * Binds appointment rows: each row shows the start date, weekday, and start and end times. It then
 * shows either a play icon or a cancel button, depending on whether the start time matches the
 * current date and hour as given by the Utils helpers. A status of 1 enables the cancel button,
 * and any other status shows the ended text and disables it. Clicks are passed to the registered
 * listener with the row's model and PLAY or CANCLE. The list is the caller's own instance, set by
 * setList.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

public class MyAppointmentCompanyAdapter extends RecyclerView.Adapter<MyAppointmentCompanyAdapter.CompanyViewHolder> {
    /**
     * Assigned by setList only. getItemCount reads it directly, so it must be set before the
     * adapter is attached, as the activity does.
     */
    List<MyAppointMentCompanyModel.MyAppointModel> mList;

    /**
     * Flag values passed as the second argument of onRoomItemClick, telling the listener which
     * control was tapped.
     */
    public static final int PLAY = 1;
    public static final int CANCLE = 2;

    public void setList(List<MyAppointMentCompanyModel.MyAppointModel> list) {
        mList = list;
    }



    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent view group, so the item's root layout parameters from the XML
        // are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_appointment_item,null);
        CompanyViewHolder viewHolder = new CompanyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder companyViewHolder, int i) {
        final MyAppointMentCompanyModel.MyAppointModel model = mList.get(i);
        final String timeStr = Utils.dateToToday( model.getStartTime())+" "+ Utils.dateToWeek(model.getStartTime())+" "+
                Utils.dateToHAM( model.getStartTime())+"——"+Utils.dateToHAM(model.getEndTime());
        companyViewHolder.timeTv.setText(timeStr);
        // The play icon appears only when the start time and the current time give equal strings
        // from dateToToday and equal values from dateToHourse. In every other case the cancel
        // button is shown instead.
        if(Utils.dateToToday( model.getStartTime()).equals(Utils.dateToToday(System.currentTimeMillis())) && Utils.dateToHourse( model.getStartTime()) == Utils.dateToHourse(System.currentTimeMillis())){
            companyViewHolder.playIv.setVisibility(View.VISIBLE);
            companyViewHolder.cancelBtn.setVisibility(View.INVISIBLE);
            companyViewHolder. playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCompanyRoomListItmeClickListener !=null){
                        mCompanyRoomListItmeClickListener.onRoomItemClick(model,PLAY);
                    }
                }
            });
        }else{
            companyViewHolder. playIv.setVisibility(View.INVISIBLE);
            companyViewHolder.cancelBtn.setVisibility(View.VISIBLE);
        }
        // This check runs whether the cancel button is visible or not. Status 1 enables it with
        // the cancel text, and any other value disables it with the ended text.
        if(model.getStatus() ==1){
            companyViewHolder.cancelBtn.setText(SdyApplication.getInstance().getResources().getString(R.string.cancel));
            companyViewHolder.cancelBtn.setEnabled(true);
        }else{
            companyViewHolder.cancelBtn.setText(SdyApplication.getInstance().getResources().getString(R.string.company_end));
            companyViewHolder.cancelBtn.setEnabled(false);
        }
        // Attached on every bind, but the button is disabled for any status other than 1, and a
        // disabled button does not deliver clicks.
        companyViewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCompanyRoomListItmeClickListener !=null){
                    mCompanyRoomListItmeClickListener.onRoomItemClick(model,CANCLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    class CompanyViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv;
        ImageView playIv;
        Button cancelBtn;
        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_time_tv);
            playIv = itemView.findViewById(R.id.current_play_iv);
            cancelBtn = itemView.findViewById(R.id.my_appointment_cancel_btn);
        }
    }

    /**
     * Null until setOnRoomListItemClickListener is called. While it is null, taps on play or
     * cancel do nothing.
     */
    CompanyRoomListItmeClickListener mCompanyRoomListItmeClickListener;

    public void setOnRoomListItemClickListener(CompanyRoomListItmeClickListener companyRoomListItmeClickListener){
        mCompanyRoomListItmeClickListener = companyRoomListItmeClickListener;
    }

    public interface CompanyRoomListItmeClickListener{
        void onRoomItemClick(MyAppointMentCompanyModel.MyAppointModel model, int flag);
    }


}
