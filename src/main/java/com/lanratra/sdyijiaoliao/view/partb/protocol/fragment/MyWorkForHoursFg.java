/*
 * Shows the hours worked and the pay for an hourly contract supplied through setData. onStart
 * calls initData, which fills the summary times, the first working record's weekly breakdown and
 * its earnings, and then binds a list of all working records. The guard at the top of initData
 * makes early onStart calls do nothing. setData alone does not redraw, so a contract set after
 * onStart appears only on the next onStart or an explicit initData call.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ContractInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.partb.protocol.adapter.SummerForHoursAdapter;

public class MyWorkForHoursFg extends Fragment {
    private TextView tv_work_time_last_day;
    private TextView tv_worktime_this_week;
    private TextView tv_worktime_last_week;
    private TextView tv_worktime_total;
    private TextView tv_work_time1;
    private TextView tv_work_time2;
    private TextView tv_work_time3;
    private TextView tv_work_time4;
    private TextView tv_work_time5;
    private TextView tv_work_time6;
    private TextView tv_work_time7;
    private TextView tv_total_time;
    private TextView tv_time_price;
    private TextView tv_profile;
    private ContractInfo contractInfo;
    private NoScrollListView nlv_pay_time_list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_hour_and_payment_detail, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        tv_work_time_last_day = (TextView) view.findViewById(R.id.tv_work_time_last_day);
        tv_worktime_this_week = (TextView) view.findViewById(R.id.tv_worktime_this_week);
        tv_worktime_last_week = (TextView) view.findViewById(R.id.tv_worktime_last_week);
        tv_worktime_total = (TextView) view.findViewById(R.id.tv_worktime_total);
        tv_work_time1 = (TextView) view.findViewById(R.id.tv_work_time1);
        tv_work_time2 = (TextView) view.findViewById(R.id.tv_work_time2);
        tv_work_time3 = (TextView) view.findViewById(R.id.tv_work_time3);
        tv_work_time4 = (TextView) view.findViewById(R.id.tv_work_time4);
        tv_work_time5 = (TextView) view.findViewById(R.id.tv_work_time5);
        tv_work_time6 = (TextView) view.findViewById(R.id.tv_work_time6);
        tv_work_time7 = (TextView) view.findViewById(R.id.tv_work_time7);
        tv_total_time = (TextView) view.findViewById(R.id.tv_total_time);
        tv_time_price = (TextView) view.findViewById(R.id.tv_time_price);
        tv_profile = (TextView) view.findViewById(R.id.tv_profile);
        nlv_pay_time_list = (NoScrollListView) view.findViewById(R.id.nlv_pay_time_list);
    }

    /**
     * Only stores the contract; drawing happens in initData.
     */
    public void setData(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    public void initData() {
        // Nothing is drawn until setData has supplied a contract and the fragment is on its screen.
        // onStart may run before that.
        if (contractInfo == null || getContext() == null) return;
        // This contract-level rate is overwritten below, in the same view, by the first working
        // record's rate.
        tv_time_price.setText(contractInfo.getContract().getHourlyMoney() + "元/小时");
        // Last day, last week, this week and total are all converted as minutes.
        tv_work_time_last_day.setText(Utils.getHourFromMin(contractInfo.getLastDayTime()));
        tv_worktime_last_week.setText(Utils.getHourFromMin(contractInfo.getLastWeek()));
        tv_worktime_this_week.setText(Utils.getHourFromMin(contractInfo.getTheWeek()));
        tv_worktime_total.setText(Utils.getHourFromMin(contractInfo.gettotalTime()));

        // Only the first working record feeds the summary, the earnings and the day-by-day times.
        // An empty list throws IndexOutOfBoundsException here.
        ContractInfo.WorkingReList workingReList = contractInfo.getWorkingReList().get(0);
        tv_total_time.setText(Utils.getHourFromMin(workingReList.getTotalWorkingHours()));
        tv_time_price.setText(workingReList.getHourlyMoney() + "元/小时");
        long h = workingReList.getTotalWorkingHours();
        // Earnings treat the total as minutes: the rate is divided by 60 and multiplied by the
        // minutes. For a rate of 30 and 90 minutes, 30 / 60 × 90 = 45, which is shown as "45.00元".
        float profile = workingReList.getHourlyMoney() / 60f * h;
        // %1.2f always prints two decimal places.
        tv_profile.setText(String.format("%1.2f", profile) + "元");

        // Day keys run from "0" to "6" and map in order onto tv_work_time1 to tv_work_time7.
        // Unlike the totals above, these values are converted as seconds.
        tv_work_time1.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("0")));
        tv_work_time2.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("1")));
        tv_work_time3.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("2")));
        tv_work_time4.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("3")));
        tv_work_time5.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("4")));
        tv_work_time6.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("5")));
        tv_work_time7.setText(Utils.getHourFromSecond(workingReList.getDayOfWeekList().get("6")));

        // Binds every working record, not just the first, so the list can show more rows than the
        // summary covers.
        SummerForHoursAdapter summerForHoursAdapter = new SummerForHoursAdapter(getContext(), contractInfo.getWorkingReList());
        nlv_pay_time_list.setAdapter(summerForHoursAdapter);
    }
}
