/*
 * Shows one contract as tabs, for both parties. initView reads the contract id and calls the
 * subclass's getData, which calls getData(userType, startType, showLoading) to post the id and
 * user type and parse the reply as NetData<ContractInfo>. The first accepted reply builds the tabs
 * from the payment type. Later replies reuse the existing fragments and refresh them, so the tabs
 * are never rebuilt. A refresh is started from onActivityResult when a child screen returns result
 * 2. contractInfo and the fragments and titles lists are state shared by the callback, initPages
 * and the pager adapter.
 */
package com.lanratra.sdyijiaoliao.view.baseactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ContractInfo;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.ClauseFragment;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.MyWorkForHoursFg;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.WorkLogforHours;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.WorkMilestonFgNew;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合同详情页（甲方、乙方共用）。合同id在extra "contactId"中。
 * 按小时付款的合同显示 协议条款 / 我的工作 / 工作日志，按里程碑付款的显示 协议条款 / 里程碑。
 */
public abstract class BaseProtocalDetailAcitvity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    /**
     * Read from the intent in initView before the first request and sent unchanged; it is null if
     * the extra is absent.
     */
    protected String contractId;
    /**
     * Null until the first accepted reply, then replaced by each later one.
     */
    protected ContractInfo contractInfo;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel to titles: the same index is the same tab, and the adapter reads both lists
     * directly.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void initPage() {
        setContentView(R.layout.act_protocal_detail);
    }

    @Override
    protected void initView() {
        contractId = getIntent().getStringExtra("contactId");
        tv_title.setText(R.string.protocal_detail_title);
        im_back.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tl_protocal_detail);
        viewPager = (ViewPager) findViewById(R.id.vp_protocal_detail);
        getData();
    }

    /**
     * 子类调用getData(userType, startType, showLoading)
     */
    public abstract void getData();

    /**
     * 请求合同信息。
     *
     * @param userType  "1" 甲方，"2" 乙方
     * @param startType 1 甲方视角，2 乙方视角（里程碑页的操作按此区分）
     * @param showLoading 请求时是否显示加载框
     */
    public void getData(String userType, final int startType, boolean showLoading) {
        // With showLoading false no dialog is opened, but both callbacks still call
        // dismissProgressDialog.
        if (showLoading) {
            DialogMaker.showProgressDialog(this, "");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("userType", userType);
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/getContractInfoById/v304/getContractInfoById.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                DialogMaker.dismissProgressDialog();
                NetData<ContractInfo> netData = new Gson().fromJson(result, new TypeToken<NetData<ContractInfo>>() {
                }.getType());
                // A reply is accepted only when its code is "10000" and it carries data; otherwise
                // the server message is shown and the current tabs keep the old contract.
                if ("10000".equals(netData.getCode()) && netData.getData() != null) {
                    contractInfo = netData.getData();
                    // An empty fragment list means this is the first load. A non-empty list means
                    // the tabs exist and only their contents are refreshed.
                    if (fragments.isEmpty()) {
                        initPages(startType);
                    } else {
                        //再次请求（如工时确认、放款审核后）：工作日志页按粘性事件刷新，工时页拿新合同重画，里程碑页重新请求
                        EventBus.getDefault().postSticky(contractInfo);
                        // ClauseFragment is not touched in this loop and keeps the contract it got
                        // when the tabs were built.
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof MyWorkForHoursFg) {
                                ((MyWorkForHoursFg) fragment).setData(contractInfo);
                                ((MyWorkForHoursFg) fragment).initData();
                            } else if (fragment instanceof WorkMilestonFgNew) {
                                ((WorkMilestonFgNew) fragment).initData();
                            }
                        }
                    }
                } else {
                    showMsg(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                DialogMaker.dismissProgressDialog();
                showMsg(errorMsg);
            }
        });
    }

    /**
     * A missing project entity counts as payment type 1, so the contract gets the hourly tabs.
     */
    private int getPaymentType() {
        ContractInfo.Project project = contractInfo.getProjectEntity();
        return project == null ? 1 : project.getPaymentType();
    }

    private void initPages(int startType) {
        // Clearing both lists together keeps tab indexes and titles aligned if pages are built
        // again.
        fragments.clear();
        titles.clear();
        int paymentType = getPaymentType();
        ContractInfo.Contract contract = contractInfo.getContract();

        ClauseFragment clauseFragment = new ClauseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("paymentType", paymentType);
        bundle.putString("contractId", contractId);
        // Without a contract, proposalId and projectId are left out of the clause tab's arguments.
        if (contract != null) {
            bundle.putString("proposalId", contract.getProposalId());
            bundle.putString("projectId", contract.getProjId());
        }
        clauseFragment.setArguments(bundle);
        clauseFragment.setData(contractInfo);
        fragments.add(clauseFragment);
        titles.add(getString(R.string.protocal_detail_clause));

        // For example, payment type 1 gives three tabs (clause, my work, work log). Any other
        // value, such as 2, gives two tabs (clause, milestone), and only the milestone tab
        // receives startType.
        if (paymentType == 1) {
            MyWorkForHoursFg workFg = new MyWorkForHoursFg();
            workFg.setData(contractInfo);
            fragments.add(workFg);
            titles.add(getString(R.string.protocal_detail_my_work));
            WorkLogforHours logFg = new WorkLogforHours();
            logFg.setData(contractInfo);
            fragments.add(logFg);
            titles.add(getString(R.string.protocal_detail_work_log));
        } else {
            WorkMilestonFgNew milestoneFg = new WorkMilestonFgNew();
            milestoneFg.setContractInfo(contractInfo, startType);
            fragments.add(milestoneFg);
            titles.add(getString(R.string.protocal_detail_milestone));
        }

        // The limit equals the tab count, for example 3 for an hourly contract, so no page's
        // fragment is dropped while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tabs take their labels from getPageTitle, which reads titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 工作日志页以请求码1打开手动工时页、里程碑页以请求码200打开放款审核页，返回2表示有变化，重新请求合同
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored. getData() goes back through the subclass
        // and, since fragments is no longer empty, reaches the refresh branch.
        if ((requestCode == 1 || requestCode == 200) && resultCode == 2) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back_right_with_text) {
            finish();
        }
    }
}
