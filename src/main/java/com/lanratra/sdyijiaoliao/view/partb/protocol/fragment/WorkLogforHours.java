/*
 * Shows the work log of an hourly contract: the total time, a list of logged entries and, for
 * users whose type is not 1, a button to add time manually. The contract comes either from setData
 * or from a sticky ContractInfo on the default EventBus. The fragment listens to that bus from
 * onCreate to onDestroy. onStart draws from whichever contract is current and requires one to be
 * set. Tapping an entry or the add button opens AddManualTimeActivity through the host activity
 * with request code 1, so the result is delivered to that activity's onActivityResult.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ContractInfo;
import com.lanratra.sdyijiaoliao.bean.WorkingLogPic;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.AddManualTimeActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.adapter.LogListAdpater;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按时计费类合同中的工作日志
 */
public class WorkLogforHours extends Fragment implements View.OnClickListener {

    private TextView tv_total_time;
    private TextView tv_track_time_soft;
    private TextView tv_add_manual;
    private ListView lv_tracker;
    private ContractInfo contractInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_work_log_for_contract, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the views, so a sticky event can arrive while
        // tv_add_manual is still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so that the bus no longer holds this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        tv_total_time = (TextView) view.findViewById(R.id.tv_total_time);
        tv_track_time_soft = (TextView) view.findViewById(R.id.tv_track_time_soft);
        tv_add_manual = (TextView) view.findViewById(R.id.tv_add_manual);
        tv_add_manual.setOnClickListener(this);
        lv_tracker = (ListView) view.findViewById(R.id.lv_tracker);
    }

    public void setData(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }


    /**
     * Once the views exist, a sticky ContractInfo replaces the current contract and redraws them.
     * One delivered on registration, before the views, was left by another contract's screen and
     * is not taken. removeAllStickyEvents then clears sticky events of every type from the default
     * bus, so each posted contract is handled once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCompanyPingRoom(ContractInfo message) {
        if (tv_add_manual != null) {
            contractInfo = message;
            initData();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * contractInfo must be non-null here, because it is dereferenced without a check.
     */
    public void initData() {

        // User type 1 hides the manual-entry button; every other type shows it.
        if (contractInfo.getUserType() == 1) {
            tv_add_manual.setVisibility(View.GONE);
        } else {
            tv_add_manual.setVisibility(View.VISIBLE);
        }

        tv_total_time.setText(Utils.getHourFromMin(contractInfo.gettotalTime()));

        // A new adapter is built on each call, so a redraw from a new event replaces the whole
        // list.
        LogListAdpater logListAdpater = new LogListAdpater(getContext(), contractInfo.getWorkingLogPic());
        lv_tracker.setAdapter(logListAdpater);
        lv_tracker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the contract at tap time. Every new contract also reruns this method, so
                // the position always indexes the same log list the adapter was built from.
                WorkingLogPic workingLogPic = contractInfo.getWorkingLogPic().get(position);
                Intent intent = new Intent(getActivity(), AddManualTimeActivity.class);
                intent.putExtra("contractId", contractInfo.getContract().getId());
                intent.putExtra("user_type", contractInfo.getUserType());
                intent.putExtra("worklogmodel", workingLogPic);
                // Request code 1 is shared by the edit entry point here and the add entry point in
                // onClick.
                getActivity().startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_manual:
                Intent intentAddManual = new Intent(getActivity(), AddManualTimeActivity.class);
                // Only the contract id is passed, without the user type or a log entry, unlike a
                // tap on a list row.
                intentAddManual.putExtra("contractId", contractInfo.getContract().getId());
                getActivity().startActivityForResult(intentAddManual, 1);
                break;
        }
    }
}
