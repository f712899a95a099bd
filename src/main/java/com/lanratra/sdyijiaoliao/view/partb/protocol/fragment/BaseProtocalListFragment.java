/*
 * A base fragment for the contract lists. It inflates a shared list layout, hides that layout's
 * back-only title bar, and binds a RecyclerView to an adapter built over mData. Subclasses call
 * getData with a path and parameters, and the asynchronous reply goes to their parseNetData. A
 * failed request shows the error text and then calls their showEmptyData. Tapping a row opens one
 * of two detail screens, chosen by the item's status. onClick reads items from mData by the
 * adapter's index, so mData has to hold the rows in the order the adapter shows them.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.WaitingSignDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.SignedProtocalDetial;
import com.lanratra.sdyijiaoliao.view.partb.protocol.adapter.ProtocalListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseProtocalListFragment extends Fragment implements ProtocalListAdapter.OnItemClickListener{
    protected RecyclerView recyclerView;
    protected  ProtocalListAdapter adapter ;
    protected RefreshLayout refreshLayout;
    protected TextView emptyTv;
    /**
     * Created with the fragment and handed to the adapter in initView. Subclasses clear it before
     * refetching so that rows are not repeated.
     */
    protected List<ProtocalItem> mData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  contentView = inflater.inflate(R.layout.act_my_project_list, container, false);
        initView(contentView);
        return contentView;
    }

    /**
     * Must run before initData, any getData result or onClick, since they all use adapter.
     * Subclasses that override it call super first.
     */
    protected void initView( final View contentView){
        contentView.findViewById(R.id.ll_title_only_back).setVisibility(View.GONE);
        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProtocalListAdapter( mData );
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        emptyTv = (TextView) contentView.findViewById(R.id.empty_tv);
    }

    /**
     * Appends rather than replaces, so a caller that shows fresh data clears mData first.
     */
    protected void initData(List<ProtocalItem> list){
        adapter.add(list);
        adapter.notifyDataSetChanged();
    }

    public void getData(String path, HashMap<String, String> paramsMap){
        RequestManager.getInstance(getContext()).requestAsyn(getContext(), path, 2, paramsMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                parseNetData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getContext(), errorMsg);
                // A failure leaves the list as it was and lets the subclass show its empty state.
                showEmptyData();
            }
        });
    }

    public abstract void parseNetData(String result);

    public abstract void showEmptyData();

    @Override
    public void onClick(int index) {
        // Ignores taps that arrive while the list has been cleared for a reload.
        if (mData == null || mData.size() == 0) return;
        ProtocalItem item = mData.get(index);
        // Status 2 opens the waiting-to-sign detail, and every other status opens the signed
        // detail. Both pass the contract id under the key "contactId".
        if (item.getStatus() == 2) {
            Intent intent = new Intent(getContext(), WaitingSignDetailActivity.class);
            intent.putExtra("contactId", item.getContractId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), SignedProtocalDetial.class);
            intent.putExtra("contactId", item.getContractId());
            startActivity(intent);
        }
    }
}
