/*
 * Shows a contract's milestones as one flat RecyclerView list and sends taps on a milestone to the
 * pay, release, fund-request or review screens. setContractInfo must run before the view is
 * created, because initView reads the contract from contractInfo. Each onStart calls initData,
 * which fetches the contract again, replaces contractInfo, rebuilds the shared milestoneWorkEntry
 * list through prepareData and notifies the adapter. The click handlers look up entries by adapter
 * position in that same list. startType 1 turns on paying, releasing and adding milestones; any
 * other value turns on fund requests, and only for contracts whose personal-or-team flag is 1.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ContractInfo;
import com.lanratra.sdyijiaoliao.bean.Milestone;
import com.lanratra.sdyijiaoliao.bean.MilestoneWorkEntry;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WorkHead;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.ReviewFangKuanInfoActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.AddNearingMilestone;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.PayFromTruFundActivity;
import com.lanratra.sdyijiaoliao.view.partb.ApplayFangkuan;
import com.lanratra.sdyijiaoliao.view.partb.protocol.adapter.MyWorkForMilestoneFgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目 协议界面管理fg,此页显示，里程碑列表
 */

public class WorkMilestonFgNew extends Fragment {
    /**
     * Set first by setContractInfo, then replaced by every successful fetch in initData; all
     * handlers read whichever value is current.
     */
    private ContractInfo contractInfo;
    private RecyclerView recyclerView;
    //定义里程碑的数据集合
    private List<MilestoneWorkEntry> milestoneWorkEntry = new ArrayList<>();
    /**
     * Built around the milestoneWorkEntry list instance itself. prepareData clears and refills
     * that list in place, so notifyDataSetChanged is enough to redraw. Assigning a new list to the
     * field would leave the adapter showing the old one.
     */
    private MyWorkForMilestoneFgAdapter adapter;
    /**
     * Only setContractInfo sets this; it stays 0, the non-1 branch, if that is never called.
     */
    private int startType;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fg_milestone_work_contractinfo, null);
        // initView dereferences contractInfo, so a fragment shown without setContractInfo fails
        // here.
        initView(view);
        return view;
    }

    /**
     * Only stores the values and does not refresh anything; it has to be called before the
     * fragment's view is created.
     */
    public void setContractInfo(ContractInfo contractInfo,int starttype) {
        this.startType = starttype;
        this.contractInfo = contractInfo;
    }

    /**
     * Flattens the contract into typed entries. Example: 2 current, 1 nearing, 0 done, startType
     * 1, no all-list gives head, title, 2 milestones, title, 1 milestone, add entry, title, for 8
     * entries. The now, nearing and done lists are read without null checks, so the response must
     * contain them.
     */
    private void prepareData() {
        // Without the clear, every refetch would append a second copy of every section.
        milestoneWorkEntry.clear();
        //1.项目整体情况的显示
        WorkHead head = new WorkHead();
        //已托管
        head.setYituoguan(Float.valueOf(contractInfo.getYiTuoGuan()));
        //已放款
        head.setYifangkuan(Float.valueOf(contractInfo.getYiFangKuan()));
        // With startType 1 the "yishoukuan" slot gets the released amount, the same value that is
        // given to yifangkuan above, and the pending slot gets the to-pay amount.
        if(startType  == 1){
            //待支付
            head.setDaidaozhang(Float.valueOf(contractInfo.getDaiZhiFu()));
            //已放款
            head.setYishoukuan(Float.valueOf(contractInfo.getYiFangKuan()));
        }else{
            //待到账
            head.setDaidaozhang(Float.valueOf(contractInfo.getDaiDaoZhang()));
            //已收款
            head.setYishoukuan(Float.valueOf(contractInfo.getYiShouKuan()));

        }
        // 条目类型：0 头部，1 标题，2 里程碑，3 全部里程碑条目，4 分割线，5 添加里程碑
        milestoneWorkEntry.add(new MilestoneWorkEntry(0 ,head));

        //现在进行中的里程碑
        milestoneWorkEntry.add(new MilestoneWorkEntry(1 ,getContext().getString(R.string.now_milsteon)));
        // Indexes are 1-based and restart at 1 in each section, so an index counts within its
        // section only.
        for(int i = 0 ; i< contractInfo.getContractMilestoneNow().size();i++){
            contractInfo.getContractMilestoneNow().get(i).setIndex(i+1);
            milestoneWorkEntry.add(new MilestoneWorkEntry(2 ,contractInfo.getContractMilestoneNow().get(i)));
        }
        //临近的里程碑
        milestoneWorkEntry.add(new MilestoneWorkEntry(1 ,getContext().getString(R.string.nearing_mileston)));
        for(int i = 0 ; i< contractInfo.getContractMilestoneNearing().size();i++){
            contractInfo.getContractMilestoneNearing().get(i).setIndex(i+1);
            milestoneWorkEntry.add(new MilestoneWorkEntry(2 ,contractInfo.getContractMilestoneNearing().get(i)));
        }
        //添加里程碑入口
        if(startType == 1){
            // The add entry comes only for startType 1, between the nearing and done sections.
            milestoneWorkEntry.add(new MilestoneWorkEntry(5 ,null));
        }
        //完成的里程碑
        milestoneWorkEntry.add(new MilestoneWorkEntry(1 ,getContext().getString(R.string.done_milestone)));
        for(int i = 0 ; i< contractInfo.getContractMilestoneDone().size();i++){
            contractInfo.getContractMilestoneDone().get(i).setIndex(i+1);
            milestoneWorkEntry.add(new MilestoneWorkEntry(2 ,contractInfo.getContractMilestoneDone().get(i)));
        }
        // This section is optional. When present it adds a title, a divider and type-3 entries,
        // and the click handler ignores taps on those.
        if(contractInfo.getAllContractMileStoneList()!=null){
            milestoneWorkEntry.add(new MilestoneWorkEntry(1 ,getContext().getString(R.string.all_milestone)));
            //添加分割线
            milestoneWorkEntry.add(new MilestoneWorkEntry(4 ,null));
            for(int i = 0 ; i< contractInfo.getAllContractMileStoneList().size();i++){
                contractInfo.getAllContractMileStoneList().get(i).setIndex(i+1);
                milestoneWorkEntry.add(new MilestoneWorkEntry(3 ,contractInfo.getAllContractMileStoneList().get(i)));
            }
        }

    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rcv_milestone_contractinfo);
        // The adapter is built on the still-empty list; rows appear only after initData's callback
        // fills it.
        adapter = new MyWorkForMilestoneFgAdapter(getContext(), milestoneWorkEntry,startType);
        // Read once from the contractInfo passed in; later refetches do not update the adapter's
        // copy of this flag.
        adapter.setPersonOrTeam(contractInfo.getContract().getPersonalOrTeam());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //得到数据
                MilestoneWorkEntry milestoneWorkEntry = (MilestoneWorkEntry) adapter.getItem(position);
                //把不同的点击事件分开来
                switch (milestoneWorkEntry.getItemType()){
                    case 5:
                        addMilestone();
                        break;
                    case 3:
                        break;
                    case 2 :
                        Milestone content = (Milestone) milestoneWorkEntry.getContent();
                        //甲方处理事件
                        if(startType  == 1){
                            // Status 1 opens payment into escrow, 2 asks to confirm a release, 3
                            // opens the application review; other statuses do nothing.
                            switch (content.getStatus()){
                                case 1:
                                    gotopay(position);
                                    break;
                                case 2:
                                    paytoPartyb(position);
                                    break;
                                case 3:
                                     reviewAplling(position);
                                    break;

                            }
                        }else{
                            //乙方处理事件
                            if(contractInfo.getContract().getPersonalOrTeam() == 1 ){
                                switch (content.getStatus()){
                                    case 2://申请付款
                                        apllyfankuang(position);
                                        break;
                                    case 3://重新申请
                                        reviewAplling(position);
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    //重新审核事件
    private void reviewAplling(int position) {
        // Passes the milestone's contract id, its id and the current startType to the review
        // screen.
        Milestone content =  (Milestone)milestoneWorkEntry.get(position).getContent();
        //跳转到 查看申请信息
        ReviewFangKuanInfoActivity.startForResult(getActivity(),content.getContractId(),content.getId(),startType);
    }

    private void addMilestone() {
        Intent intent = new Intent(getContext(), AddNearingMilestone.class);
        // Always sends startType 1, whatever the field holds. No result handler is defined here,
        // so the list refreshes when onStart refetches on return.
        intent.putExtra("startType",1);
        intent.putExtra("contractId",contractInfo.getContract().getId());
        startActivityForResult(intent,200);
    }

    private void apllyfankuang(int position) {
        Milestone content =  (Milestone)milestoneWorkEntry.get(position).getContent();
        // The limit time is turned into a display string before it is passed on with the amount,
        // the ids and party A's user id.
        String time = Utils.long2Dateforresume(content.getMilestoneLimitedTime());
        ApplayFangkuan.start(getActivity(),content.getMilestoneDesc(),time,content.getMilestoneMoney(),
                content.getId(),contractInfo.getProjectEntity().getId(),content.getContractId(),contractInfo.getPartyAUserEntity().getUserId());
    }

    /**
     * 筹备并去到支付界面
     *
     * @param position
     */
    private void gotopay(int position) {
        Intent intent = new Intent(getContext(), PayFromTruFundActivity.class);
        Milestone content = (Milestone)milestoneWorkEntry.get(position).getContent();
        //发起托管所用的钱
        intent.putExtra("orderAccount", content.getMilestoneMoney());
        intent.putExtra("orderDes", content.getMilestoneDesc());
        intent.putExtra("productType", "1");
        intent.putExtra("orderContractId", contractInfo.getContract().getId());
        intent.putExtra("projectId", contractInfo.getProjectEntity().getId());
        intent.putExtra("contractType", "2");
        //里程碑ID
        intent.putExtra("orderMilestoneId", content.getId());
        intent.putExtra("orderCreateType", "4");
        intent.putExtra("userType", contractInfo.getUserType());
        startActivityForResult( intent, 200);
    }

    /**
     * 支付
     */
    private void paytoPartyb(int position) {
        // Only a confirm starts the release request, and the dialog is dismissed right after it is
        // sent.
        CustomerDialog dialog = new CustomerDialog(getContext(), "您确定里程碑已完成交付工作，即可付款给对方。",
                "温馨提示", "立即放款", "暂不放款");
        dialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    doFangkuang(position);
                    dialog.dismiss();
                }
            }

        });
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fires every time the fragment starts, including on return from the pay, add and review
        // screens, so the list follows the server state.
        initData();
    }

    /**
     * 请求协议的数据
     */
    public void initData() {
        // Returns when detached, since the request needs a Context.
        if (getContext() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("contractId", contractInfo.getContract().getId());
        // The user type is sent as "1" whatever startType is.
        map.put("userType", "1");
        RequestManager.getInstance(getContext()).requestAsyn(getContext(), "sdyk-agreement/auth/getContractInfoById/v304/getContractInfoById.shtml",
                2,
                map,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        //json解析方式

                        NetData<ContractInfo> netData = new Gson().fromJson(result, new TypeToken<NetData<ContractInfo>>() {
                        }.getType());
                        // "10000" is treated as success; any other code shows the server's message
                        // and leaves the list unchanged.
                        if ("10000".equals(netData.getCode())) {
                            contractInfo = netData.getData();
                            // Checked again because the callback can arrive after detach, and
                            // prepareData calls getContext().getString.
                            if (getContext() == null) {
                                return;
                            }
                            prepareData();
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.showToast(getActivity(), netData.getMsg());
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Utils.showToast(getContext(), errorMsg);
                    }
                });
    }

    /**
     * 付款操作
     *
     * @param position
     */
    private void doFangkuang(int position) {
        Milestone content = (Milestone)milestoneWorkEntry.get(position).getContent();

        // Both callbacks dismiss this progress dialog, so it closes whether the request succeeds
        // or fails.
        DialogMaker.showProgressDialog(getContext(), "");
        HashMap<String, String> map = new HashMap<>();
        //合同ID
        map.put("contractId", content.getContractId());
        //操作人ID
        map.put("userId", Utils.getUserId(getContext()));
        //里程碑ID
        map.put("milestoneId", content.getId());
        //操作类型
        map.put("type", "1");
        //推送类型
        map.put("pushType", "2");
        Log.e("pay inof", map.toString());
        RequestManager.getInstance(getContext()).requestAsyn(getContext(), "sdyk-agreement/auth/pushMilestoneOrder/v304/pushMilestoneOrder.shtml",
                2,
                map,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        //json解析方式
                        DialogMaker.dismissProgressDialog();
                        NetData<Object> netData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                        }.getType());
                        // On success the whole contract is fetched again and the list rebuilt,
                        // instead of changing only the one milestone.
                        if ("10000".equals(netData.getCode())) {

                            initData();
                        } else {
                            Utils.showToast(getContext(), netData.getMsg());
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        DialogMaker.dismissProgressDialog();

                        Utils.showToast(getContext(), errorMsg);
                    }
                });

    }
}
