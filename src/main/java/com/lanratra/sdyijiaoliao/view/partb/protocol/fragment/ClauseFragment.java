/*
 * Shows the terms of one signed contract in one of two layouts, hourly pay or milestone pay.
 * onCreateView reads the payment type and ids from the fragment arguments, so setArguments must
 * have been called, and it picks which panel is visible. The contract itself comes from setData.
 * setData has to run before onStart, because onStart fills the visible panel from the contract and
 * dereferences it without a check. The allow-manual radio button is toggled locally on each tap.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ContractInfo;
import com.lanratra.sdyijiaoliao.bean.MilestoneItem;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.partb.protocol.adapter.MilestonsForClauseAdapter;

import java.util.List;

//合同信息的协议条款
public class ClauseFragment extends Fragment implements View.OnClickListener {

    /**
     * Payment type from the arguments: 1 selects the hourly panel in initView, and any other value
     * selects the milestone panel.
     */
    private int paymentTime = 1; //1,按小时付款 2，按里程碑付款
    private List<MilestoneItem> milestones;
    private ContractInfo contractInfo;
    private String contractId;
    private String proposalId;
    private String projectId;
    private TextView tv_work_desc;
    private TextView tv_hours_price;
    private TextView tv_hour_of_work;
    private TextView tv_contract_id;
    private TextView tv_start_time;
    private TextView tv_milstone_total_amount;
    private TextView tv_history_of_change_clause;
    private RadioButton tv_allow_manual;
    private NoScrollListView nlv_milstone_list;
    private TextView tv_proposal_detail;
    private TextView tv_project_detail;
    private TextView tv_protocal_detail;
    private String startTime;
    private String hourPrice;
    private String workDesc;
    private String totalAmont;
    private String workTimepreWeek;
    private LinearLayout ll_hours_msg;
    private LinearLayout ll_milestone_price_msg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // If the "paymentType" key is absent, the hourly layout is used.
        paymentTime = bundle.getInt("paymentType", 1);
        contractId = bundle.getString("contractId");
        proposalId = bundle.getString("proposalId");
        projectId = bundle.getString("projectId");

        View rootView = inflater.inflate(R.layout.fg_clause_for_signed_contract, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(final View view) {
        tv_contract_id = (TextView) view.findViewById(R.id.tv_contract_id);
        ll_hours_msg = (LinearLayout) view.findViewById(R.id.ll_hours_msg);
        ll_milestone_price_msg = (LinearLayout) view.findViewById(R.id.ll_milestone_price_msg);
        tv_hours_price = (TextView) view.findViewById(R.id.tv_hours_price);
        tv_hour_of_work = (TextView) view.findViewById(R.id.tv_hour_of_work);
        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_milstone_total_amount = (TextView) view.findViewById(R.id.tv_milstone_total_amount);
        nlv_milstone_list = (NoScrollListView) view.findViewById(R.id.nlv_milstone_list);
        tv_history_of_change_clause = (TextView) view.findViewById(R.id.tv_history_of_change_clause);
        tv_allow_manual = (RadioButton) view.findViewById(R.id.tv_allow_manual);
        tv_allow_manual.setOnClickListener(this);
        tv_work_desc = (TextView) view.findViewById(R.id.tv_work_desc);
        tv_protocal_detail = (TextView) view.findViewById(R.id.tv_protocal_detail);
        tv_proposal_detail = (TextView) view.findViewById(R.id.tv_proposal_detail);
        tv_project_detail = (TextView) view.findViewById(R.id.tv_project_detail);

        // Only the visibility is decided here. The texts are filled later in initData, once the
        // contract has been supplied.
        if (paymentTime == 1) {
            ll_hours_msg.setVisibility(View.VISIBLE);
            ll_milestone_price_msg.setVisibility(View.GONE);
        } else {
            ll_hours_msg.setVisibility(View.GONE);
            ll_milestone_price_msg.setVisibility(View.VISIBLE);
        }
    }

    public void setData(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Checked state of the allow-manual button. Within this file it is only flipped, and mirrored
     * onto the button, in onClick.
     */
    boolean acceptAddManual = false;


    /**
     * Runs on every onStart, so the texts are rebuilt each time the fragment becomes visible
     * again.
     */
    public void initData() {
        // Hidden first so that it is shown only in the hourly case below.
        tv_allow_manual.setVisibility(View.GONE);
        switch (paymentTime) {
            case 1:
                tv_hours_price.setText(contractInfo.getContract().getHourlyMoney() + "元/小时");

                // The weekly limit is a numeric string used as a 1-based index into the
                // meizhougongzuo array, so "3" selects element 2. A non-numeric string throws
                // NumberFormatException, and a value outside the array's range throws
                // IndexOutOfBoundsException.
                tv_hour_of_work.setText(Utils.getArrayResource(getContext(), R.array.meizhougongzuo)
                        .get(Integer.parseInt(contractInfo.getContract().getWeeklyWorkLimit()) - 1));

                tv_start_time.setText(Utils.long2Date(contractInfo.getContract().getCreateTime()));

                tv_allow_manual.setVisibility(View.VISIBLE);
                // An allowManual of 1 shows the allowing text; any other value shows the
                // not-allowing text.
                if (contractInfo.getContract().getAllowManual() == 1) {
                    tv_allow_manual.setText(getResources().getString(R.string.allow_manual));
                } else {
                    tv_allow_manual.setText(getResources().getString(R.string.not_allow_manual));
                }
                break;
            // A payment type other than 1 or 2 fills neither panel, although initView has already
            // made the milestone panel visible for it. Only the work description below is set in
            // that case.
            case 2:
                tv_milstone_total_amount.setText(contractInfo.getContract().getTotalAmount() + "元");
                // A null or empty milestone list hides the list view instead of binding an empty
                // adapter.
                if (contractInfo.getAllContractMileStoneList() != null && contractInfo.getAllContractMileStoneList().size() > 0) {
                    nlv_milstone_list.setVisibility(View.VISIBLE);
                    MilestonsForClauseAdapter milestonsForClauseAdapter = new MilestonsForClauseAdapter(getContext(), contractInfo.getAllContractMileStoneList());
                    nlv_milstone_list.setAdapter(milestonsForClauseAdapter);
                } else {
                    nlv_milstone_list.setVisibility(View.GONE);
                }

                break;
        }
        // Set for every payment type, after the switch.
        tv_work_desc.setText(contractInfo.getProjectEntity().getProjDesc());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allow_manual:
                // Each tap inverts the flag and the button's checked state follows it, so a second
                // tap unchecks it.
                acceptAddManual = !acceptAddManual;
                tv_allow_manual.setChecked(acceptAddManual);
                break;
        }
    }
}
