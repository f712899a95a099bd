/*
 * A fragment that lists a work group's members page by page for stock division. onStart reads
 * "teamId", and reloadData requests page 1. The presenter hands each page to initData, which
 * clears the list on page 1, appends the rows, records the page counters and turns off load-more
 * on the last page. Tapping a member opens ConfirmStockActivity. Adapter button state and
 * group-chat requests go to the host through OnUpdateButtonListener, and gotoAuthGroup submits the
 * group for auth.
 */
package com.lanratra.sdyijiaoliao.view.workgroup.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.WorkGroupMemberInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.OnClickItemLisenter;
import com.lanratra.sdyijiaoliao.view.workgroup.ConfirmStockActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.adapter.WorkGroupMemberAdapater;
import com.lanratra.sdyijiaoliao.view.workgroup.presenter.StockPresenter;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IStockView;

import java.util.ArrayList;
import java.util.List;

public class StockDivideFragment extends Fragment implements IStockView, OnClickItemLisenter, WorkGroupMemberAdapater.onUpdateButton{
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<WorkGroupMemberInfo> memberInfos=new ArrayList<>();
    private WorkGroupMemberAdapater adapater;
    /**
     * pageName is the 1-based page last loaded; pageCount is the total page count reported by
     * the server.
     */
    private int pageName=1;
    /**
     * Zero until the first page arrives.
     */
    private int pageCount;
    private String teamid;
    private StockPresenter presenter;
    /**
     * An optional host listener; calls are skipped while it is null.
     */
    private OnUpdateButtonListener updateButtonListener;

    public void setUpdateButtonListener(OnUpdateButtonListener updateButtonListener) {
        this.updateButtonListener = updateButtonListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fg_divide_stock, null);
        presenter=new StockPresenter();
        presenter.attachView(this);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view){
        refreshLayout=view.findViewById(R.id.refreshLayout);
        // Only pull-up load-more is used; pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);
        adapater=new WorkGroupMemberAdapater(getContext(),memberInfos);
        adapater.setLisenter(this);
        adapater.setUpdateButtonLisenter(this);
        recyclerView=view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapater);
        setPullRefresher();
    }
    private void setPullRefresher() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last loaded one, so pageName 2 with pageCount 5
                // requests "3". No request is made once they are equal.
                if (pageCount!=Integer.valueOf(pageName)){
                    int totalPage = pageName + 1;
                    presenter.getTeamMembersInfo(teamid,""+totalPage);
                }

                // The indicator closes after 500 ms whether or not a request was sent, because the
                // data arrives later through initData.
                refreshlayout.finishLoadmore(500);
            }
        });
    }
    @Override
    public void initData(PageDivideData<WorkGroupMemberInfo> datas) {
        // Page 1 replaces the list; later pages are appended.
        if (datas.getPageNum() == 1) {
            memberInfos.clear();
        }
        memberInfos.addAll(datas.getList());
        adapater.notifyDataSetChanged();
        pageCount=datas.getPages();
        pageName=datas.getPageNum();
        // With 3 pages, loading page 3 turns load-more off; reloadData turns it back on.
        if (datas.getPageNum()==datas.getPages()){
            refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle=getArguments();
        // The "teamId" argument is required. onStart runs each time the fragment starts, so the
        // list is reloaded from page 1 each time.
        teamid=bundle.getString("teamId");
        reloadData();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(getContext(), "");
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(getContext(),msg);
    }

    @Override
    public void onClickItem(int position) {
        // The position indexes memberInfos, the same list the adapter shows.
        WorkGroupMemberInfo memberInfo=memberInfos.get(position);
        ConfirmStockActivity.startForResult(getContext(),memberInfo.getGroupId(),memberInfo.getMemberUserId(),memberInfo.getId());
    }
    @Override
    public void updateButton(boolean isTrue) {
        if (updateButtonListener != null) {
            updateButtonListener.initButtons(isTrue);
        }
    }

    public void gotoAuthGroup(){
        presenter.submitGroupAuth(teamid);
    }


    @Override
    public void gotoGruopChat() {
        if (updateButtonListener != null) {
            updateButtonListener.gotoGroupChat();
        }
    }

    public interface OnUpdateButtonListener{
        void initButtons(boolean isTrue);
        void gotoGroupChat();
    }

    /**
     * Back to page 1, so initData clears the list before refilling it; load-more works again.
     */
    public void reloadData(){
        pageName=1;
        refreshLayout.setEnableLoadmore(true);
        presenter.getTeamMembersInfo(teamid,pageName+"");
    }

}
