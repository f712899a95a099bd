/*
 * Shows all of party B's proposals in a PinnedHeaderRecyclerView, grouped under titles. On every
 * start the fragment posts the user id to the list endpoint. A success reply is turned by setData
 * into up to four groups (waiting for signature, invited by client, valid bids, bids submitted).
 * Each group is a titled ExpandGroupItemEntity holding its items, and a fresh adapter is set over
 * them. The adapter reports clicks back through onClick with an id and the group title, and that
 * title decides which screen opens.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.partyb.ProposalListForB;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalDetailForBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.WaitingSignDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.ProposalforBAdapter;
import com.lanratra.sdyijiaoliao.view.partb.proposal.expand.ExpandGroupItemEntity;
import com.tuacy.pinnedheader.PinnedHeaderItemDecoration;
import com.tuacy.pinnedheader.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>所有的订单信息</p>
 */

public class ProposalListFragment extends Fragment implements ProposalforBAdapter.OnItemClickListener {
    private PinnedHeaderRecyclerView tlv_proposallist;
    private TextView tv_collected_proposal;
    /**
     * Set in onCreateView and used later for requests and toasts, so getData depends on
     * onCreateView having run first.
     */
    private Context mContext;

    /**
     * Groups shown by the adapter. They are rebuilt in setData, and the size of this list decides
     * whether the empty text shows.
     */
    List<ExpandGroupItemEntity<String, Object>> datalist = new ArrayList<>();
    private ProposalforBAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private TextView emptyTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_partyb_proposallist, null);
        mContext = getContext();
        initView(view);

        return view;
    }


    private void initView(View view) {
        tlv_proposallist = view.findViewById(R.id.recycler_order_list);
        mLayoutManager = new LinearLayoutManager(mContext);
        tlv_proposallist.setLayoutManager(mLayoutManager);

        // The decoration is added only once, here. setData only swaps adapters, so the decoration
        // stays attached across reloads.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration();
        tlv_proposallist.addItemDecoration(decoration);

        emptyTv = view.findViewById(R.id.empty_tv);
    }

    @Override
    public void onStart() {
        super.onStart();
        getData();

    }

    private void getData() {
        //查询所有的订单信息
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", Utils.getUserId(mContext));
        RequestManager.getInstance(mContext).requestAsyn(mContext, "sdyk-proposal/auth/indProposalListForPartyBApp/v304/indProposalListForPartyBApp.shtml", 2,
                hashMap, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // The reply can arrive after the fragment has lost its context; the
                        // handler then stops before using views or getString.
                        if (getContext() == null) {
                            return;
                        }
                        NetData<ProposalListForB> data = new Gson().fromJson(result, new TypeToken<NetData<ProposalListForB>>() {
                        }.getType());
                        // On code 10000 the groups are rebuilt. Otherwise the server message is
                        // toasted and datalist keeps its previous groups.
                        if ("10000".equals(data.getCode())) {
                            ProposalListForB data1 = data.getData();
                            setData(data1);

                        } else {
                            Utils.showToast(mContext, data.getMsg());
                        }

                        emptyTv.setVisibility(datalist.size()==0 ? View.VISIBLE : View.GONE);

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // Failure shows the error text and keeps any earlier groups; the empty
                        // text appears only while datalist holds no groups.
                        Utils.showToast(mContext,errorMsg);
                        if(datalist.size()==0) emptyTv.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void setData(ProposalListForB data1) {
        // A new adapter is built on each load and wired to this fragment as its click listener
        // before data is attached.
        adapter = new ProposalforBAdapter();
        adapter.setListener(this);
        // Clearing first means only the lists that are non-empty in this reply become groups. For
        // example, a reply with two waiting items and an empty invited list gives a single group
        // with two children.
        datalist.clear();
        if (data1.getWaitForSignList()!=null&&data1.getWaitForSignList().size() > 0) {

            ExpandGroupItemEntity<String, Object> entity = new ExpandGroupItemEntity<>();
            entity.setExpand(true);
            // Group titles come from string resources, and onClick compares against the same
            // resources, so the titles here and the checks there must stay in step.
            entity.setParent(getString(R.string.wait_signed));
            // Items are copied into a List<Object> so that each of the four lists, whatever its
            // element type, fits the shared ExpandGroupItemEntity<String, Object> type.
            List<Object> othList = new ArrayList<>();
            for (int i = 0; i < data1.getWaitForSignList().size(); i++) {
                othList.add(data1.getWaitForSignList().get(i));
            }
            entity.setChildList(othList);
            datalist.add(entity);
        }


        // The fixed order of these blocks sets the on-screen order of the groups: waiting,
        // invited, valid, submitted.
        if (data1.getInviteProposalList()!=null&&data1.getInviteProposalList().size() > 0) {

            ExpandGroupItemEntity<String, Object> entity1 = new ExpandGroupItemEntity<>();
            entity1.setExpand(true);
            entity1.setParent(getString(R.string.client_invited));
            List<Object> othList1 = new ArrayList<>();
            for (int i = 0; i < data1.getInviteProposalList().size(); i++) {
                othList1.add(data1.getInviteProposalList().get(i));
            }
            entity1.setChildList(othList1);
            datalist.add(entity1);
        }


        if (data1.getValidProposalList()!=null&&data1.getValidProposalList().size() > 0) {

            ExpandGroupItemEntity<String, Object> entity2 = new ExpandGroupItemEntity<>();
            entity2.setExpand(true);
            entity2.setParent(getString(R.string.vlaid_bids));
            List<Object> othList2 = new ArrayList<>();
            for (int i = 0; i < data1.getValidProposalList().size(); i++) {
                othList2.add(data1.getValidProposalList().get(i));
            }
            entity2.setChildList(othList2);
            datalist.add(entity2);
        }


        if (data1.getSubmitProposalList()!=null&&data1.getSubmitProposalList().size() > 0) {

            ExpandGroupItemEntity<String, Object> entity3 = new ExpandGroupItemEntity<>();
            entity3.setExpand(true);
            entity3.setParent(getString(R.string.had_to_bid));
            List<Object> othList3 = new ArrayList<>();
            for (int i = 0; i < data1.getSubmitProposalList().size(); i++) {
                othList3.add(data1.getSubmitProposalList().get(i));
            }
            entity3.setChildList(othList3);
            datalist.add(entity3);
        }
        // Setting the new adapter on the recycler replaces the one from the previous load,
        // together with its listener.
        adapter.setData(datalist);
        tlv_proposallist.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    //监听事件
    @Override
    public void onClick(String proposalId, String typeTitle) {
        Intent intent;
        // Waiting-for-signature items open the signing detail, with the received id passed under
        // "contactId". Every other group opens the proposal detail, and invited items also get
        // "hide" set to true.
        if (typeTitle.equals(getString(R.string.wait_signed))) {
            intent = new Intent(getActivity(), WaitingSignDetailActivity.class);
            intent.putExtra("contactId", proposalId);
        } else {
            intent = new Intent(getActivity(), ProposalDetailForBActivity.class);
            intent.putExtra("proposalId", proposalId);
            if (typeTitle.equals(getString(R.string.client_invited))) {
                intent.putExtra("hide", true);
            }
        }
        getActivity().startActivity(intent);
    }


}
