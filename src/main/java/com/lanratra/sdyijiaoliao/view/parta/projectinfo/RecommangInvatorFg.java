/*
 * Shows the list of recommended people for a project, one page at a time, using state held by
 * BaseIntivationFragment. getData asks for the current pageNum at 10 records per page. On code
 * "10000" it maps the reply through transferData, takes pageNum and pageCount from the server,
 * replaces the list when the page is 1 or appends to it otherwise, and refreshes the adapter.
 * transferData converts each recommended record into the shared Invator row type and formats its
 * charge range. clickItem opens a group page or a person page depending on the record's user type.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Invator;
import com.lanratra.sdyijiaoliao.bean.InvitatorInfo;
import com.lanratra.sdyijiaoliao.bean.InvitatorPageData;
import com.lanratra.sdyijiaoliao.bean.RecommandInvator;
import com.lanratra.sdyijiaoliao.bean.RecommandInvitatorPageData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommangInvatorFg extends BaseIntivationFragment {
    @Override
    void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        RequestManager.getInstance(getContext())
                .requestAsyn(getContext(), "sdyk-big-data/selectUserInfoByParams/v304/getUserInfoByParams.shtml", 2,
                        params, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                // The reply can arrive after the fragment has detached. Returning
                                // here avoids showing a toast or reading resources with no
                                // context.
                                if (getContext() == null) {
                                    return;
                                }
                                InvitatorInfo<RecommandInvitatorPageData> data = new Gson().fromJson
                                        (result, new TypeToken<InvitatorInfo<RecommandInvitatorPageData>>() {
                                        }.getType());
                                if ("10000".equals(data.getCode())) {
                                    InvitatorPageData      pageData = transferData(data.getData());
                                    // The page number is taken from the server's currentPage, so
                                    // the next request continues from the page the server reports.
                                    pageNum = pageData.getCurrentPage();
                                    pageCount = data.getData().getPageCount();
                                    // Page 1 means a fresh load, so the old rows are cleared. A
                                    // later page is added after the existing rows.
                                    if (pageNum == 1) {
                                        itemDatas.clear();
                                    }
                                    itemDatas.addAll(pageData.getRecordList());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Utils.showToast(getContext(), data.getMsg());
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {

                            }
                        });
    }

    private InvitatorPageData transferData(RecommandInvitatorPageData data) {
        InvitatorPageData pageData = new InvitatorPageData();
        List<Invator> invators = new ArrayList<>();
        for (int i = 0; i < data.getRecordList().size(); i++) {
            RecommandInvator re = data.getRecordList().get(i);
            Invator invitator = new Invator();
            invitator.skill = re.getSkills();
            invitator.NickName = re.getNickName();
            // A null charge shows as an empty string.
            if (re.getCharge().isNull()) {
                invitator.charge = "";
            } else {
                // When both bounds are equal, a single hourly price is shown. Otherwise a min-max
                // range is shown. Both are the raw values divided by 100 and formatted to two
                // decimals.
                if (re.getCharge().getGte() == re.getCharge().getLte()) {
                    String strMonery = String.format("%1.2f", re.getCharge().getLte() / 100);
                    invitator.charge = String.format(getString(R.string.str_hour_price), strMonery);
                } else {
                    String strmin = String.format("%1.2f", re.getCharge().getGte() / 100);
                    String strMax = String.format("%1.2f", re.getCharge().getLte() / 100);
                    invitator.charge = String.format(getString(R.string.chargeprice), strmin, strMax);
                }
            }
            invitator.desc = re.getSelfIntroduction();
            // The recommendation record gives no location, so this field is always empty.
            invitator.local = "";
            invitator.headpic = re.getHeadpic();
            invitator.id = re.getId();
            invitator.userType = re.getUserType();
            invators.add(invitator);
        }


        pageData.setRecordList(invators);
        pageData.setCurrentPage(data.getCurrentPage());
        pageData.setRecordCount(data.getRecordCount());
        pageData.setPageSize(data.getPageSize());
        return pageData;
    }

    @Override
    void clickItem(int i) {
        Invator invator = itemDatas.get(i);
        // User type 2 opens the group page. Any other value opens the person page. Both pass the
        // user id and the project id.
        if (invator.userType == 2) {
            Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
            intent.putExtra("userId", invator.id);
            intent.putExtra("projectID", projectId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), PersonDetailActivity.class);
            intent.putExtra("userId", invator.id);
            intent.putExtra("projectID", projectId);
            startActivity(intent);
        }
    }
}
