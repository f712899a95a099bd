/*
 * Shows a paged, pull-to-refresh list of the current user's contracts and opens a contract's
 * detail screen when a row is tapped. onCreate builds the views and loads page 1. It then sets
 * pull-down to reload page 1 and pull-up to fetch the next page. Each JSON response is parsed into
 * a page object, and its rows are appended to listData. The adapter holds that same list object,
 * so clearing or adding through either side changes what the RecyclerView shows.
 */
package com.lanratra.sdyijiaoliao.view.parta.protocol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.protocol.adapter.ProposalListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//协议列表
public class ProposalListAcitity extends BaseActivity implements View.OnClickListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProposalListAdapter adapter;
    private List<ProtocalItem> listData = new ArrayList<>();
    private TextView tv_title;
    private ImageView im_back;//返回标志
    private ImageView im_share;//显示按钮
    TextView emptyTv;
    private int mType = 0;
    /**
     * Set only when a response carries the success code, and left as it was by failed requests, so
     * a failed load-more retries the same page number next time.
     */
    private PageDivideData<ProtocalItem> listProject;//协议分页数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_project_list);
        initView();
        // Must run after initView, because initView assigns refreshLayout.
        setPullRefresher();
    }

    /**
     * 下拉刷新
     */
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1, "0");
                // getData only starts an asynchronous request, so this ends the refresh indicator
                // after a 500 ms delay whether or not the response has arrived.
                refreshlayout.finishRefresh(500);

            }
        });
        // The next page comes from the last successful page. After page 2 succeeded, pulling up
        // requests page 3. If nothing has succeeded yet, it requests page 1.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 首次请求未成功时从第一页开始加载
                getData(listProject == null ? 1 : listProject.getPageNum() + 1, "0");
                refreshlayout.finishLoadmore(500);
            }
        });
    }

    private void initView() {
        refreshLayout = ((RefreshLayout) findViewById(R.id.refreshLayout));
        // The adapter stores this list reference rather than a copy, so listData.clear() here and
        // adapter.add() there act on the same rows.
        adapter = new ProposalListAdapter(this, listData);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ProposalListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(ProposalListAcitity.this, ContractInfoForPatyAActivity.class);
                // Reads the row from the shared list by adapter position and passes its contract
                // id under the extra key contactId.
                intent.putExtra("contactId", listData.get(position).getContractId());
                startActivity(intent);
            }
        });
        emptyTv = (TextView) findViewById(R.id.empty_tv);

        tv_title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        //设置标题
        tv_title.setText("协议");
        im_back = (ImageView) findViewById(R.id.im_back_only_title);
        im_back.setOnClickListener(this);
        im_share = (ImageView) findViewById(R.id.img_menu_btn);
        im_share.setVisibility(View.GONE);
        //网络请求获取数据
        getData(1, "0");
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.im_back_only_title:
                finish();
                break;
        }
    }

    /**
     * 请求获取数据
     */
    public void getData(final int pageNum, String feedStatus) {
        // Every request sends page size 10 and status -1 along with the user id; only the page
        // number changes between calls.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(this));
        params.put("pageNum", pageNum + "");
        params.put("status", "-1");
        params.put("pageSize", "10");
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/findContractListForPartyA/v304/findContractListForPartyA.shtml", 2, params, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                NetData<PageDivideData<ProtocalItem>> data = new Gson().fromJson(result, new TypeToken<NetData<PageDivideData<ProtocalItem>>>() {
                }.getType());
                // Only code 10000 counts as success. Any other code shows the empty view and
                // toasts the server message, even while rows from earlier pages are still listed.
                if ("10000".equals(data.getCode())) {
                    listProject = data.getData();
                    // 刷新第一页时清空旧数据
                    if (pageNum == 1) {
                        listData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // An empty page shows the empty view only when no rows remain. So reaching the
                    // end during load-more keeps the earlier rows visible, while an empty first
                    // page shows the empty view.
                    if (listProject.getList() != null && listProject.getList().size() > 0) {
                        emptyTv.setVisibility(View.GONE);
                        // Appends the new page after the existing rows of the shared list and
                        // reports the inserted range before the full redraw.
                        adapter.add(listProject.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (listData.size() == 0) {
                            emptyTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    emptyTv.setVisibility(View.VISIBLE);
                    Utils.showToast(ProposalListAcitity.this, data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A request failure only reveals the empty view; listProject and the rows already
                // shown stay unchanged.
                emptyTv.setVisibility(View.VISIBLE);
            }
        });
    }
}
