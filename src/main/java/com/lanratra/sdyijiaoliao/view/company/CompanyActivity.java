/*
 * Shows a week of days as tabs over a pager, each labeled with the weekday and a date computed
 * from today, and selects today's tab. A header action opens the user's appointments. Sticky
 * EventBus events relabel a tab with a date or open the feedback screen, and each event is removed
 * once handled. While the activity is in the foreground, a timer pings the server with the user id
 * every three seconds, and onRestart posts the selected tab index as a sticky refresh event.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.netease.nim.avchatkit.teamavchat.module.CompanyFinishToFeedBackModel;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.FeedBackActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends BaseHavePreandNextTitleActivity {
    /**
     * Weekday labels in tab order; an event's week value indexes both this array and the tabs
     * directly.
     */
    public static String[] tabTitle = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};


    TabLayout mTabLayout;
    ViewPager mViewPager;
    Timer startPingTimer;
    private String[] lastTabTitle = new String[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.company_title));
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setText(getString(R.string.my_appointment));
        tv_next_step.setTextColor(getResources().getColor(R.color.main_green));
        tv_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyActivity.this, MyAppointmentCompanyActivity.class);
                startActivity(intent);
            }
        });
        initTab();
    }


    @Override
    protected void initPage() {
        setContentView(R.layout.activity_company);
    }

    private void initTab() {
        mTabLayout = (TabLayout) findViewById(R.id.company_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.company_viewPager);
        long millis = System.currentTimeMillis();
        int week = Utils.dateToWeek();

        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Offsets today by (i - (week - 1)) days, with week - 1 being today's tab index as the
            // selection below uses it. For example, with week 3, tab 0 gets today minus two days,
            // tab 2 gets today, and tab 6 gets today plus four days.
            String data = Utils.dateToToday(millis + 24 * 60 * 60 * 1000L * (i - (week - 1)));
            lastTabTitle[i] = tabTitle[i] + "\n" + data;
            mTabLayout.addTab(tab);
        }

        CompanyTitleWeekAdapter adapter = new CompanyTitleWeekAdapter(getSupportFragmentManager(), lastTabTitle);
        mViewPager.setAdapter(adapter);
        // With seven pages, a limit of seven keeps every page in memory, so switching days never
        // recreates one.
        mViewPager.setOffscreenPageLimit(7);
        // Ties the tabs to the pager, which rebuilds the tab row from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(Utils.dateToWeek() - 1).select();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCompanyDataGet(EventBusModel eventBusModel) {
        // getWeek() is used as a 0-based tab index here, the same index that picks the label from
        // tabTitle.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(eventBusModel.getWeek());
        // Characters 4–5 give the month and 6–7 the day; a month of "03" with day "05" becomes the
        // label 3.05, because only the month loses its leading zero.
        String month = eventBusModel.getDateTime().substring(4, 6);
        String date = eventBusModel.getDateTime().substring(6, 8);
        if (month.startsWith("0")) {
            month = month.replaceFirst("0", "");
        }
        tabAt.setText(tabTitle[eventBusModel.getWeek()] + "\n" + month + "." + date);

        // Removing the sticky event stops it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(eventBusModel);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCompanyFinish(CompanyFinishToFeedBackModel finishToFeedBackModel) {
        Intent intent = new Intent(CompanyActivity.this, FeedBackActivity.class);
        startActivity(intent);
        // Removed after handling so the feedback screen is not opened again for the same event.
        EventBus.getDefault().removeStickyEvent(finishToFeedBackModel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted as sticky so that a subscriber registering after this still receives the current
        // tab index.
        CompanyRefreshModel companyRefreshModel = new CompanyRefreshModel(mTabLayout.getSelectedTabPosition());
        EventBus.getDefault().postSticky(companyRefreshModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pinging while the activity is not in the foreground; a cancelled Timer cannot be
        // rescheduled, which is why onResume builds a new one.
        if (startPingTimer != null)
            startPingTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPingTimer();
    }

    private void startPingTimer() {
        startPingTimer = new Timer();
        // Runs on the Timer's own thread, first at once and then every 3000 ms.
        startPingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pingUserStatus();
            }
        }, 0, 3000);
    }

    private void pingUserStatus() {
        String userid = Utils.getUserId(CompanyActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        // Both callbacks are empty, so the ping's reply and any failure are ignored.
        RequestManager.getInstance(CompanyActivity.this).requestAsyn(CompanyActivity.this,
                "sdyk-chat/pingAppointArray/v304/pingArray.shtml",
                2,
                params, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }

}
