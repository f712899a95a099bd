/*
 * Lists system push messages in a paged RecyclerView and opens the page each one points to.
 * initView creates a SystemPushPresenter and attaches this fragment as its view, sets up the list
 * and load-more listener, and lets subclasses set the empty-state text. Subclasses request data in
 * getData, which runs on every onStart, and in loadMoreData, which runs on each load-more gesture.
 * The presenter delivers pages to refreshData, and the page number in each response decides
 * whether the list is replaced or extended. A tap marks the message with status 2, reports it to
 * the presenter, and parses the message's redirect JSON to choose a destination by redirect type.
 */
package com.lanratra.sdyijiaoliao.view.basefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.RedirectParams;
import com.lanratra.sdyijiaoliao.bean.SystemPushMsg;
import com.lanratra.sdyijiaoliao.bean.SystemPushPageData;
import com.lanratra.sdyijiaoliao.common.ui.SpacesItemDecoration;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.EditEvaluationActivity;
import com.lanratra.sdyijiaoliao.view.company.CompanyActivity;
import com.lanratra.sdyijiaoliao.view.main.adapter.SystemPushMsgAdapter;
import com.lanratra.sdyijiaoliao.view.main.fragment.WillDoListFragment;
import com.lanratra.sdyijiaoliao.view.main.presenter.SystemPushPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.ISytemPustView;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ContractInfoForPatyAActivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalDetailForBActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.ProtocalListForPartyBAcitivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.SignedProtocalDetial;
import com.lanratra.sdyijiaoliao.view.workgroup.ConfirmStockActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing both the adapter's click listener and ISytemPustView lets item taps and presenter
 * callbacks land in this fragment.
 */
public abstract class BaseSystemPushFg extends Fragment implements SystemPushMsgAdapter.OnClickItemLisener,ISytemPustView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SystemPushMsgAdapter adapter;
    /**
     * This list is given to the adapter's constructor, and onClickItem looks up tapped messages in
     * it by adapter position.
     */
    private List<SystemPushMsg> msgs = new ArrayList<>();
    /**
     * Overwritten with the page number of every response in refreshData, so subclasses can work
     * out the next page to request.
     */
    protected int pageNum = 1;
    protected TextView tv_no_data_tips;
    protected SystemPushPresenter pushPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the layout's root element get no parent to
        // apply to.
        View view = inflater.inflate(R.layout.fg_system_push_list,null);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        // A new presenter is created and attached each time the view is built, before onStart can
        // call getData through it.
        pushPresenter = new SystemPushPresenter();
        pushPresenter.attachView(this);
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_system_push);
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter = new SystemPushMsgAdapter(msgs);
        adapter.setLisener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        tv_no_data_tips = (TextView) view.findViewById(R.id.tv_no_data_tips);
        // Called after tv_no_data_tips is bound, so subclasses can set its text here.
        initTips();
        setPullRefresher();
    }

    protected abstract void initTips();

    @Override
    public void onStart() {
        super.onStart();
        getData();
    }

    protected abstract void getData();

    @Override
    public void onClickItem(int position) {
        // The status is set to 2 and the list redrawn locally before the server update is sent,
        // without waiting for a reply.
        SystemPushMsg systemPushMsg = msgs.get(position);
        systemPushMsg.setStatus(2);
        adapter.notifyDataSetChanged();

        // The subclass type chooses the endpoint: WillDoListFragment reports through the to-do
        // update, and every other subclass through the system message update.
        if (this instanceof WillDoListFragment){
            pushPresenter.updateToDoListMsg(systemPushMsg.getId());
        }else {
            pushPresenter.upateSystemMsg(systemPushMsg.getId());
        }

        Gson gson = new Gson();
        Type type = new TypeToken<RedirectParams>() {}.getType();
        // The redirect JSON is parsed before the switch; cases 7, 11, 12, 15 and 24 do not use the
        // parsed object.
        RedirectParams obj = gson.fromJson(systemPushMsg.getRedirectParams(), type);
        int redirectparam = systemPushMsg.getRedirectType();
        // 按跳转类型打开对应页面
        switch (redirectparam) {

            // Types 1 and 4 open the same project page and differ only in the third argument, 0 or
            // 1.
            case 1:
                ProjectInfomationActivity.start(getActivity(),obj.getProjId(),0);
                break;

            case 2:
                // Types 2 and 6 open the same party-B proposal page, with the flag set to true and
                // false.
                ProposalDetailForBActivity.start(getActivity(),obj.getProposalId(),true);
                break;

            case 3:
                // Types 3 and 14 both open a team chat by team id; 3 passes the activity and 14
                // the context.
                NimUIKit.startTeamSession(getActivity(), obj.gettId(), Utils.getUserId(getContext()));
                break;

            case 4:
                ProjectInfomationActivity.start(getActivity(),obj.getProjId(),1);
                break;

            case 5:
                // Types 5 and 8 both open the party-A proposal detail for the proposal id.
                ProposalDetailActivity.start(getActivity(),obj.getProposalId());
                break;

            case 6:
                ProposalDetailForBActivity.start(getActivity(),obj.getProposalId(),false);
                break;

            case 7:
                ProtocalListForPartyBAcitivity.start(getActivity());
                break;

            case 8:
                ProposalDetailActivity.start(getActivity(),obj.getProposalId());
                break;

            case 9:
                ContractInfoForPatyAActivity.start(getActivity(),obj.getContractId());
                break;

            case 10:
                SignedProtocalDetial.start(getActivity(),obj.getContractId());
                break;

            case 11:
                FindProjectActivity.start(getActivity());
                break;

            case 12:
                // Types 12 and 15 use the message's own toId rather than the parsed params.
                PersonDetailActivity.start(getActivity(),systemPushMsg.getToId());
                break;

            case 14:
                NimUIKit.startTeamSession(getContext(), obj.gettId(), Utils.getUserId(getContext()));
                break;

            case 15:
                NimUIKit.startP2PSession(getActivity(), systemPushMsg.getToId());
                break;

            case 16:
                // Type 16 opens stock confirmation for the group id, with the two remaining
                // arguments null.
                ConfirmStockActivity.startForResult(getContext(),obj.getGroupId(),null,null);
                break;

            case 18:
                // If the current user is the sender, the party-A contract page opens; otherwise
                // the signed protocol detail opens.
                if (obj.getFromId().equals(Utils.getUserId(getContext()))){
                    ContractInfoForPatyAActivity.start(getContext(),obj.getContractId());
                }else {
                    SignedProtocalDetial.start(getContext(),obj.getContractId());
                }
                break;

            case 19:
                //评价
                int personalOrTeam = obj.getPersonalOrTeam();

                String toId = null;
                String fromId = null;
                String toName = null;
                if (personalOrTeam == 1){

                    int evaluateType = obj.getEvaluateType();
                    switch (evaluateType){
                        case 1:
                            toId = obj.getToId();
                            fromId = obj.getFromId();
                            toName = obj.getToName();
                            break;
                        case 2:
                            // With personal type 2 and params from=A, to=B, the page opens with
                            // toId=A, toName=A's from name and fromId=B.
                            toId = obj.getFromId();
                            toName = obj.getFromName();
                            fromId = obj.getToId();
                            break;
                        default:break;
                    }

                }else if (personalOrTeam == 2){ //团队之间的评价
                    int evaluateType = obj.getEvaluateType();
                    switch (evaluateType){
                        case 1:
                            toId = obj.getToTeamId();
                            fromId = obj.getFromId();
                            toName = obj.getToTeamName();
                            break;
                        case 2:
                            toId = obj.getFromId();
                            toName = obj.getNickName();
                            fromId = obj.getToTeamId();
                            break;
                        default:break;
                    }
                }

                // For other personalOrTeam or evaluateType values, the three ids stay null. The
                // evaluate type is passed as a string, so 2 becomes "2".
                EditEvaluationActivity.start(getContext(),obj.getProjId(),obj.getContractId(),
                        fromId,obj.getContractName(),toId,toName,""+obj.getEvaluateType());
                break;

            case 24:
                startActivity(new Intent(getContext(), CompanyActivity.class));
                break;

            // Types 13, 17 and 20 to 23, and any other value, open nothing, although the message
            // has already been marked and reported.
            default:break;
        }

    }

    private void setPullRefresher() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreData();
                // The load-more animation ends after 2000 ms whatever the outcome of loadMoreData,
                // because this call does not wait for the response.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    protected abstract void loadMoreData();


    /**
     * showLoading and hideLoading are empty, so no loading indicator appears.
     */
    @Override
    public void showLoading(String loadingTips) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshData(SystemPushPageData data) {
        // Page 1 replaces the list and any later page appends to it; a response for page 3 adds
        // its items after those already shown.
        pageNum = data.getPageInfo().getPageNum();
        if (pageNum == 1){
            adapter.refresh(data.getPageInfo().getList());
        }else {
            adapter.add(data.getPageInfo().getList());
        }

        // The empty tip is chosen from the adapter's count after the update, so an empty later
        // page still hides the tip when earlier items remain.
        if (adapter.getItemCount() == 0){
            tv_no_data_tips.setVisibility(View.VISIBLE);
        }else {
            tv_no_data_tips.setVisibility(View.GONE);

        }

    }

    @Override
    public void showError(String msg) {
        // Errors only show a toast; the list and pageNum keep their values.
        Utils.showToast(getContext(),msg);
    }
}
