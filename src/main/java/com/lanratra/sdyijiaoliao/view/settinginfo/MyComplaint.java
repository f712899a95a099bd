/*
 * Shows the signed-in user's complaints as a paged list loaded from the server, and opens a detail
 * screen when an item is tapped. onCreate sets up the title bar and views, requests page 1, then
 * wires the load-more footer. Each load-more either stops at the last page or raises pageNum and
 * calls initData again. initData posts pageNum, pageSize and the user ID; a successful response is
 * stored in mListModel and handed to initListView. initListView appends the page to the list that
 * the adapter shows.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ToastHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.settinginfo.adapter.MyComplaintAdapter;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.MyComplaintList;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.MyComplaintModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyComplaint extends BaseActivity implements View.OnClickListener,
        MyComplaintAdapter.MyComplaintItemClickListener {

    RecyclerView myComplaintRv;
    MyComplaintAdapter adapter;
    /**
     * Holds every page's items in load order. The adapter is built on this same list, so appending
     * here and then notifying the adapter is how new pages appear.
     */
    List<MyComplaintModel> mMyComplaintList;

    /**
     * Latest successful page response. Its page count decides whether load-more requests another
     * page; null means no page has arrived yet.
     */
    MyComplaintList mListModel;

    TextView emptyTv;

    /**
     * 1-based page index sent to the server. Load-more raises it before a request, and a failed or
     * non-success response lowers it again, never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 100;

    private RefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint);
        initTitle();
        initView();
        // initView must run before this call, because the request callback writes to emptyTv and
        // mMyComplaintList, which initView creates.
        initData();
        initListener();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        myComplaintRv = findViewById(R.id.my_complaint_rv);
        mMyComplaintList = new ArrayList<>();
        emptyTv = findView(R.id.empty_tv);
    }

    private void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging from the first page.
                pageNum = 1;
                initData();
                refreshlayout.finishRefresh(500);
            }
        });
        // Pull-to-refresh is switched off, so from this layout only the load-more listener can
        // start requests.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mListModel == null) {
                    // No page has loaded yet, so request the current page again.
                    initData();
                    refreshlayout.finishLoadmore(500);
                } else if (pageNum ==  mListModel.getPages()){
                    refreshlayout.finishLoadmoreWithNoMoreData();
                }else {
                    pageNum ++;
                    initData();
                    // The footer is closed after 500 ms whatever the request's outcome, because
                    // this does not wait for the callback.
                    refreshlayout.finishLoadmore(500);
                }
            }
        });
    }

    private void initTitle() {
        findView(R.id.im_back_right_with_text).setOnClickListener(this);
        findViewById(R.id.lefttext_imgback).setVisibility(View.GONE);
        TextView tvTitle = findViewById(R.id.tv_tile_imgback_textright);
        TextViewPaintUtil.setTVBold(tvTitle);
        tvTitle.setText(R.string.my_complaint);
        TextView tvRight = findViewById(R.id.righttext_imgback);
        tvRight.setTextColor(getResources().getColor(R.color.main_act_bottom_tab_select));
        tvRight.setVisibility(View.GONE);
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("userId", Utils.getUserId(MyComplaint.this));
        RequestManager.getInstance(MyComplaint.this).requestAsyn(MyComplaint.this,
                "sdyk-agreement/auth/findMyAppeal/v304/findMyAppeal.shtml", 2, map,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic argument, so Gson builds a
                        // MyComplaintList inside NetData instead of a plain map.
                        NetData<MyComplaintList> baseBuddy = gson.fromJson(result,
                                new TypeToken<NetData<MyComplaintList>>() {
                                }.getType());
                        String code = baseBuddy.getCode();

                        // "10000" is the only code treated as success. Any other code, or a failed
                        // request, steps back to the page last loaded, shows the empty text and
                        // leaves the list as it is.
                        if ("10000".equals(code)) {
                            mListModel = baseBuddy.getData();
                            initListView();
                        } else {
                            if (pageNum > 1) pageNum--;
                            emptyTv.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        ToastHelper.showToast(MyComplaint.this, errorMsg);
                        if (pageNum > 1) pageNum--;
                        emptyTv.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void initListView() {
        // A missing or empty page shows the empty text and leaves items that were already loaded
        // in place.
        if (mListModel == null || mListModel.getList() == null || mListModel.getList().size() <= 0) {
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            mMyComplaintList.addAll(mListModel.getList());
            // The adapter, layout manager and click listener are set up once, on the first
            // non-empty page. Later pages only notify the adapter that the shared list has grown.
            if (adapter == null) {
                adapter = new MyComplaintAdapter(this, mMyComplaintList);
                myComplaintRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                myComplaintRv.setAdapter(adapter);
                adapter.setMyComplaintItemClickListener(this);
            }else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back_right_with_text) {
            finish();
        }
    }

    @Override
    public void onMyComplaintItemClick(MyComplaintModel model) {
        Intent intent = new Intent(this, ComplaintDetailActivity.class);
        // putExtra accepts this model, so MyComplaintModel is Serializable or Parcelable. The
        // detail screen reads it back under the key complaint_model.
        intent.putExtra("complaint_model", model);
        startActivity(intent);
    }
}
