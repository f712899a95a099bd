/*
 * Lists the user's withdrawal records page by page. getData sends the user id, the current pageNum
 * and a fixed page size of 20. On a "10000" reply it sets pageNum to one past the page the server
 * returned and passes any rows to adapter.add without clearing anything first. getData runs from
 * onStart and from the load-more gesture, so each call asks for the next page instead of
 * reloading. An error code, a failed request, or an empty page while withdrawlItems is empty makes
 * the empty-state text visible. Error codes and failed requests also show a toast.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.WithdrawlItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to the adapter in initView; getData checks whether this list is empty to decide if an
     * empty page shows the empty text.
     */
    private List<WithdrawlItem> withdrawlItems = new ArrayList<>();
    private WithdrawlItemAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * The next page to request. It starts at 1 and advances only from the page number in a
     * successful reply, so a failed request retries the same page.
     */
    private int pageNum = 1;
    private TextView emptyTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_project_list);
        initView();
        setPullRefresher();
    }
    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this, "钱包明细页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "钱包明细页面");
    }
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // getData is asynchronous, so this call does not wait for it; finishLoadmore(2000)
                // ends the load-more indicator after a 2000 ms delay, whatever the reply.
                getData();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(this));
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        RequestManager.getInstance(BillDetailActivity.this).requestAsyn(BillDetailActivity.this, "sdyk-order/auth/findTakeMoneyList/v304/findTakeMoneyList.shtml", 2, params,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Type type = new TypeToken<NetData<PageDivideData<WithdrawlItem>>>() {
                        }.getType();
                        NetData data = new Gson().fromJson(result, type);
                        if ("10000".equals(data.getCode())) {
                            PageDivideData pagedata = (PageDivideData) data.getData();
                            // Derived from the server's page number, not the local counter. For
                            // example, requesting page 1 and getting pageNum 1 back sets the next
                            // request to page 2.
                            pageNum = pagedata.getPageNum() + 1;
                            if (null != pagedata.getList() && pagedata.getList().size() > 0) {
                                adapter.add(pagedata.getList());
                                adapter.notifyDataSetChanged();
                            } else if (withdrawlItems.isEmpty()) {
                                // An empty page shows the empty text only when no earlier page
                                // listed rows.
                                emptyTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            emptyTv.setVisibility(View.VISIBLE);
                            Utils.showToast(BillDetailActivity.this, data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        emptyTv.setVisibility(View.VISIBLE);
                        Utils.showToast(BillDetailActivity.this, errorMsg);
                    }
                });
    }

    private void initView() {
        findViewById(R.id.im_back_only_title).setOnClickListener(this);
        TextView tv_title = ((TextView) findViewById(R.id.tv_title_only_back));
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText("明细");
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        refreshLayout = ((RefreshLayout) findViewById(R.id.refreshLayout));
        // The adapter and RecyclerView are set up in onCreate, which runs before onStart's first
        // getData, so the first reply already has an adapter to add to.
        adapter = new WithdrawlItemAdapter(withdrawlItems);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including returns from other screens, and each run requests
        // whatever page pageNum currently holds.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_only_title:
                finish();
                break;
            default:
                break;
        }
    }
}
