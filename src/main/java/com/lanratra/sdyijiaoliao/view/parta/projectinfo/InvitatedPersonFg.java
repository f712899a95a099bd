/*
 * Lists the people and teams already invited to a project, as a paged page of
 * BaseIntivationFragment. getData posts projId, pageNum and a page size of 10. transferData then
 * turns each returned record into an Invator row. Page 1 replaces itemDatas and later pages are
 * appended, after which the shared adapter is notified. A sticky ProjectInvitatedSuccessModel on
 * the EventBus reloads the list from page 1. Tapping a row opens ProposalDetailActivity with that
 * row's proposal id.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.BaseResume;
import com.lanratra.sdyijiaoliao.bean.Invator;
import com.lanratra.sdyijiaoliao.bean.InvitatedListRespond;
import com.lanratra.sdyijiaoliao.bean.InvitatedPersonbean;
import com.lanratra.sdyijiaoliao.bean.InvitatorInfo;
import com.lanratra.sdyijiaoliao.bean.InvitatorPageData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.model.ProjectInvitatedSuccessModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitatedPersonFg extends BaseIntivationFragment {

    private InvitatedListRespond infos;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard stops a second registration when onActivityCreated runs again for the same
        // instance, for example after its view is recreated. Because the subscription is sticky,
        // an event posted before registration is delivered as soon as this fragment registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInvitatedSuccess(ProjectInvitatedSuccessModel successModel) {
        // Resetting to page 1 makes the response replace the list rather than append to it.
        pageNum = 1;
        getData();
        // This clears every sticky event on the default bus, not only this type, so later
        // subscribers no longer receive any of them.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    void getData() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("projId", projectId);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        RequestManager.getInstance(getContext()).requestAsyn(getContext(), "sdyk-proposal/auth/findInvitedList/v304/findProjectInvitedList.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (getContext() == null) {
                    return;
                }
                Gson gson = new Gson();
                // This local variable shadows the field; the field is set through
                // InvitatedPersonFg.this.infos.
                InvitatorInfo<InvitatedListRespond> infos = gson.fromJson(result, new TypeToken<InvitatorInfo<InvitatedListRespond>>() {
                }.getType());
                Log.e("Activity Data", result);
                if ("10000".equals(infos.getCode())) {
                    InvitatedPersonFg.this.infos = infos.getData();
                    InvitatorPageData data = transferData(InvitatedPersonFg.this.infos);
                    // pageNum comes from the page number the server echoes back, which is what
                    // lets the base class's load-more restore its increment before the response
                    // arrives.
                    pageNum = data.getCurrentPage();
                    pageCount = infos.getData().getPages();
                    // Page 1 replaces the rows; any other page is appended to them.
                    if (pageNum == 1) {
                        itemDatas.clear();
                    }
                    itemDatas.addAll(data.getRecordList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    Utils.showToast(getContext(), "Invitated " + infos.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
            }
        });
    }



    private InvitatorPageData transferData(InvitatedListRespond respond) {
        InvitatorPageData pageData = new InvitatorPageData();
        List<InvitatedPersonbean> datas = respond.getList();
        List<Invator> realData = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            // A personalOrTeam value of 1 takes the person branch and any other value takes the
            // team branch. Records whose user or team info is null are skipped, so a page can
            // yield fewer rows than records.
            if (datas.get(i).getPersonalOrTeam() == 1) {
                InvitatedPersonbean.UserInfo info = datas.get(i).getUserInfo();
                if (info!=null) {
                    Invator invator = new Invator();
                    invator.id = datas.get(i).getProposalId();
                    invator.NickName = info.getNickName();
                    invator.skill = info.getSkillNames();
                    invator.local = info.getPosition();
                    BaseResume resume = Utils.paraseResum(info.getBaseResume());
                    // When both charge bounds are 0, the row shows no charge text.
                    if (resume.getChargePre() == 0 && resume.getChargeLast() == 0) {
                        invator.charge = "";
                    } else {

                        // Charges are stored in hundredths and shown with two decimals. For
                        // example, 15000 for both bounds gives "150.00" in str_hour_price. With
                        // chargePre 10000 and chargeLast 20000, chargeprice receives "200.00"
                        // first and "100.00" second.
                        if (resume.getChargePre() == resume.getChargeLast()) {
                            String price = String.format("%1.2f", resume.getChargePre() / 100f);
                            invator.charge = String.format(getString(R.string.str_hour_price), price);
                        } else {
                            String price1 = String.format("%1.2f", resume.getChargeLast() / 100f);
                            String price2 = String.format("%1.2f", resume.getChargePre() / 100f);
                            invator.charge = String.format(getString(R.string.chargeprice), price1, price2);
                        }

                    }
                    invator.desc = resume.getSelfIntroductio();
                    invator.headpic = info.getHeadpic();
                    // userType is 1 for a person row and 2 for a team row.
                    invator.userType = 1;
                    realData.add(invator);
                }
            } else {
                InvitatedPersonbean.TeamInfo info = datas.get(i).getTeamInfo();
                if (info!=null) {
                    Invator invator = new Invator();
                    invator.id = datas.get(i).getProposalId();
                    invator.NickName = info.getTeamName();
                    invator.skill = info.getSkillNames();
                    // Team records have no location, charge or description, so these are left
                    // empty.
                    invator.local = "";
                    invator.charge = "";
                    invator.desc = "";
                    invator.headpic = info.getTeamPic();
                    invator.userType = 2;
                    realData.add(invator);
                }
            }
        }
        pageData.setRecordList(realData);
        pageData.setCurrentPage(respond.getPageNum());
        pageData.setPageSize(respond.getPageSize());
        pageData.setRecordCount(respond.getSize());
        return pageData;
    }



    @Override
    void clickItem(int position) {
        Intent intent = new Intent(getActivity(), ProposalDetailActivity.class);
        // The id field holds the proposal id set in transferData, so it is passed on as
        // proposalId.
        intent.putExtra("proposalId", itemDatas.get(position).id);
        startActivity(intent);
    }
}
