/*
 * Lists weekly working-hour records in a ListView, using a row layout shared with milestone
 * summaries. Each row shows the week's date range, hours worked, amount earned and a payment
 * status label. getView reuses recycled rows through a tag-held ViewHolder and rebinds every field
 * from the record at that position.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ContractInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class SummerForHoursAdapter extends BaseAdapter {

    /**
     * Kept as given; getCount and getView read it directly, so later changes show after
     * notifyDataSetChanged.
     */
    private List<ContractInfo.WorkingReList> list;
    private LayoutInflater inflater;

    public SummerForHoursAdapter(Context context,List<ContractInfo.WorkingReList> list) {
        this.list = list;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public ContractInfo.WorkingReList getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Views are looked up once per inflated row and cached in the tag; for a recycled view the
        // holder is read back from the tag instead.
        ViewHolder holder=null;
        if(view==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.item_total_milestones,null);
            holder.tv_milestone_name= view.findViewById(R.id.tv_milestone_name);
            holder.tv_milestone_desc= view.findViewById(R.id.tv_milestone_desc);
            holder.tv_milestone_price= view.findViewById(R.id.tv_milestone_price);
            holder.tv_milestone_status= view.findViewById(R.id.tv_milestone_status);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        ContractInfo.WorkingReList list1 = list.get(i);

        String startTime1 = Utils.long2DateMonthandDay(list1.getWeekStartTime());
        String endTime1 = Utils.long2DateMonthandDay(list1.getWeekEndTime());
        // The range is two month-and-day strings from Utils.long2DateMonthandDay joined by a
        // hyphen.
        String time=startTime1 + "-" + endTime1;

        holder.tv_milestone_name.setText(time);
        String hourFromMin = Utils.getHourFromMin(list1.getTotalWorkingHours());
        holder.tv_milestone_desc.setText(hourFromMin);
        // The amount is the hourly rate divided by 60, times minutes. The rate is a float, so the
        // division is floating point. For example, a rate of 120 with 90 minutes gives 2 × 90 = 180.
        float submissionTime=list1.getHourlyMoney()/60*list1.getTotalWorkingHours();
        // Pattern "###.00" always prints two decimals but no mandatory integer digit, e.g. 180
        // gives "180.00" and 0.5 gives ".50".
        DecimalFormat df = new DecimalFormat("###.00");
        holder.tv_milestone_price.setText(df.format(submissionTime));

        // Only statuses 1 and 2 set a label; any other value sets nothing, so a recycled row keeps
        // its earlier status text.
        switch (list1.getStatus()){
            case 1:
                holder.tv_milestone_status.setText("未放款");
                break;
            case 2:
                holder.tv_milestone_status.setText("已放款");
                break;
        }

        return view;
    }
    private class ViewHolder{
        TextView tv_milestone_name;
        TextView tv_milestone_desc;
        TextView tv_milestone_price;
        TextView tv_milestone_status;
    }
}
