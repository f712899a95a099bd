/*
 * Shows the party-B proposal archive list in a ListView. Each time the fragment starts, it posts
 * the user id with status -1 to the archive endpoint. It then decodes the reply with Gson, refills
 * the shared mLists and builds a new adapter over it. The empty text is shown or hidden by the
 * list size. Tapping a row opens the proposal detail screen with that row's proposal and project
 * ids.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.partyb.CollectedProposal;
import com.lanratra.sdyijiaoliao.bean.partyb.ProposalBean;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalDetailForBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.CollectedProposalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>立标档案</p>
 */

public class CollectedProposalList extends Fragment implements AdapterView.OnItemClickListener {
    private ListView lv_proposallist;
    /**
     * Backing list handed to each new adapter. It is cleared and refilled on every successful
     * load, and its size decides whether the empty text shows.
     */
    List<ProposalBean> mLists = new ArrayList<>();
    private CollectedProposalAdapter adapter;
    private TextView emptyTv;

    public CollectedProposalList() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_collectedproposal_list, null);
        lv_proposallist = (ListView) view.findViewById(R.id.lv_collected_proposal_list);
        lv_proposallist.setOnItemClickListener(this);
        emptyTv = view.findViewById(R.id.empty_tv);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list every time the fragment starts again, such as when
        // the user comes back from the detail screen.
        getdata();
    }

    private void getdata() {
        //立标档案根据状态查询
        HashMap<String, String> obj = new HashMap<>();
        obj.put("userId", Utils.getUserId(getContext()));
        obj.put("status", "-1");

        RequestManager.getInstance(getContext()).requestAsyn(getContext(), "sdyk-proposal/auth/findProposalArchivesListForPartyB/v304/findProposalArchivesListForPartyB.shtml", 2, obj, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply can arrive after the fragment has lost its context; in that case the
                // handler returns before touching any views or resources.
                if (getContext() == null) {
                    return;
                }
                Gson gson = new Gson();
                NetData<CollectedProposal> bean = gson.fromJson(result, new TypeToken<NetData<CollectedProposal>>() {
                }.getType());

                // Only code "10000" counts as success. Any other code shows the server message as
                // a toast and leaves mLists as it was.
                if ("10000".equals(bean.getCode())) {
                    CollectedProposal data = bean.getData();
                    // A null data or archive list keeps the previous rows, so the empty-text check
                    // below reflects whatever was already shown.
                    if(data!=null&&data.getArchivesProposalList()!=null){
                        mLists.clear();
                        mLists.addAll(data.getArchivesProposalList().getList());
                        adapter = new CollectedProposalAdapter(getContext(), mLists);
                        lv_proposallist.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    Utils.showToast(getContext(), bean.getMsg());
                }
                emptyTv.setVisibility(mLists.size()==0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure the earlier rows stay, and the empty text appears only when nothing
                // is loaded.
                if(mLists.size()==0) emptyTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only after a successful load has set the adapter, so a click always finds
        // one.
        ProposalBean item = adapter.getItem(position);
        Intent intent = new Intent(getContext(), ProposalDetailForBActivity.class);
        intent.putExtra("proposalId", item.getProposalId());
        intent.putExtra("projId", item.getProjId());
        getActivity().startActivity(intent);
    }
}
