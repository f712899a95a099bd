/*
 * Base for paged list fragments that show Invator rows for one project. It builds a RecyclerView
 * inside a refresh layout, reads projectId, projectDesc and projectName from the arguments, and
 * binds an InvationAdapter to the shared itemDatas list. Subclasses supply getData, which fills
 * itemDatas, and clickItem, which handles row taps. Loading restarts at page 1 on every resume and
 * each time the fragment is shown again. The load-more gesture at the bottom asks for the next
 * page until pageNum reaches pageCount.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Invator;
import com.lanratra.sdyijiaoliao.view.adapter.InvationAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIntivationFragment extends Fragment {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    protected String projectId;
    protected String projectDesc;
    protected String projectName;
    /**
     * The adapter is built over this exact list instance, so subclasses must clear or add to it in
     * place and then notify mAdapter; assigning a new list would leave the adapter showing the old
     * one.
     */
    protected List<Invator> itemDatas = new ArrayList<>();
    protected InvationAdapter mAdapter;

    /**
     * Pages are numbered from 1.
     */
    protected int pageNum = 1;
    /**
     * Stays 0 until a response sets it, so before the first load completes, load-more never finds
     * pageNum equal to pageCount.
     */
    protected int pageCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pullrefresh_listview, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-down refresh is switched off; reloads come only from onResume and onHiddenChanged,
        // and the load-more footer is the only active gesture.
        refreshLayout.setEnableRefresh(false);

        // When there are no arguments, the three fields stay null and getData sends a null project
        // id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
            projectDesc = bundle.getString("projectDesc");
            projectName = bundle.getString("projectName");
        }

        mAdapter = new InvationAdapter(getContext(), itemDatas);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setListener(new InvationAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                clickItem(position);
            }

        });

        setPullRefresher();
        return rootView;
    }

    protected void setView() {
    }

    /**
     * Both abstract methods are package-private, so subclasses must be in this package.
     */
    abstract void clickItem(int position);


    /**
     * Called on resume, when the fragment is shown again and on load-more; it is expected to read
     * pageNum when it builds its request.
     */
    abstract void getData();

    @Override
    public void onResume() {
        super.onResume();
        Log.e("crash test","onResume");
        // Data is fetched from page 1 on every resume, and again each time the fragment is shown.
        pageNum = 1;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            Log.e("crash test","hidden");
            pageNum = 1;
            getData();
        }
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.autoRefresh(2000);

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (pageNum == pageCount) {
                    refreshlayout.finishLoadmoreWithNoMoreData();
                    return;
                }
                // The increment lasts only while getData builds its request. InvitatedPersonFg
                // copies pageNum into its request map, the field is then restored here, and the
                // response later sets pageNum to the page it returned. For example, 2 is sent, the
                // field goes back to 1, and it becomes 2 on success.
                pageNum++;
                getData();
                pageNum--;
                // The footer closes after a fixed 2000 ms delay, not when the response arrives.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

}
