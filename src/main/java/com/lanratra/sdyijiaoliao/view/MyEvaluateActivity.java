/*
 * Lists the evaluations of the logged-in user, filtered by the evaluateType extra, in pages of 20.
 * onCreate builds the views, which requests page 1, and then installs the load-more handler. Each
 * successful response is stored in Pagedata and its items are appended to the adapter, so pages
 * accumulate. Pull-to-refresh is disabled, so load-more is the only way to fetch further pages. An
 * empty page, a non-success code or a failed request shows the empty-state text.
 */
package com.lanratra.sdyijiaoliao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.EvaluatorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEvaluateActivity extends BaseActivity implements View.OnClickListener{
    private EvaluatorAdapter adapter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Paging info from the most recent successful response; it stays null until one arrives, and
     * load-more reads it to decide its next step.
     */
    private PageDivideData<EvaluateItem> Pagedata;
    private List<EvaluateItem> data=new ArrayList<>();
    private ImageView im_back,im_share;
    private TextView tv_title;
    private int evaluateType;//评价类型 1：甲评乙，2：乙评甲

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_project_list);
        // Falls back to type 1 when the caller passes no evaluateType.
        evaluateType=getIntent().getIntExtra("evaluateType",1);
        initView();
        setPullRefresher();
    }

    /**
     * A refresh listener that reloads page 1 is installed, but refresh is turned off, so only the
     * load-more listener can fire.
     */
    private void setPullRefresher(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no page loaded yet the spinner just closes; on the last page the footer
                // shows no more data; otherwise the next page is requested, e.g. page 2 of 5
                // requests page 3. The spinner closes after 500 ms whether or not the response has
                // arrived.
                if(Pagedata == null){
                    refreshlayout.finishLoadmore(500);
                }else if(Pagedata.getPageNum() ==Pagedata.getPageCount()){
                    refreshlayout.finishLoadmoreWithNoMoreData();
                }else {
                    getData(Pagedata.getPageNum() + 1);
                    refreshlayout.finishLoadmore(500);
                }
            }
        });
    }
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText(R.string.evalution);
        im_back=(ImageView)findViewById(R.id.im_back_only_title);
        im_back.setOnClickListener(this);
        im_share=(ImageView)findViewById(R.id.img_menu_btn);
        im_share.setVisibility(View.GONE);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);//禁用刷新
        adapter = new EvaluatorAdapter(data);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        getData(1);
        emptyTv=(TextView)findViewById(R.id.empty_tv);
    }

    TextView emptyTv;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.im_back_only_title:
                finish();
        }
    }

    /**
     * Sends the user id from Utils, the evaluation type, the requested page and a fixed page size
     * of 20.
     */
    public void getData(final int pagenum){
        Map<String, String> parma = new HashMap<>();
        parma.put("userId", Utils.getUserId(this));
        parma.put("evaluateType", evaluateType+"");
        parma.put("pageNum", pagenum+"");
        parma.put("pageSize", 20+"");
        RequestManager.getInstance(this)
                .requestAsyn(this, "sdyk-agreement/auth/findContractEvaluateByUserId/v304/findContractEvaluateByUserId.shtml",
                        2, parma, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        NetData<PageDivideData<EvaluateItem>> netData = new Gson().fromJson(result, new TypeToken<NetData<PageDivideData<EvaluateItem>>>() {
                        }.getType());

                        if ("10000".equals(netData.getCode())) {

                            // The stored page number advances only here, so a failed request
                            // leaves load-more retrying the same page.
                            Pagedata=netData.getData();
                            // A non-empty list is appended to the existing items; an empty or
                            // missing list shows the empty-state text.
                            if(Pagedata.getList()!=null&&Pagedata.getList().size()>0){
                                adapter.add(Pagedata.getList());
                                adapter.notifyDataSetChanged();
                            }else{
                                emptyTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A response other than "10000" shows the empty-state text and the
                            // server's message.
                            emptyTv.setVisibility(View.VISIBLE);
                            Utils.showToast(MyEvaluateActivity.this, netData.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                       // A failed request only shows the empty-state text; no message is
                       // displayed.
                       emptyTv.setVisibility(View.VISIBLE);
                    }
                });
    }



}
