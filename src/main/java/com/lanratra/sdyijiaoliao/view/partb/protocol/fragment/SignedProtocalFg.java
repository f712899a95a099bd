/*
 * Lists the contracts the current user has signed, twenty per page, on top of the base list
 * fragment. onStart and pull-to-refresh both clear the list and fetch page 1. Pulling up to load
 * more asks for the following page. parseNetData appends each non-empty page and records its page
 * number.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class SignedProtocalFg extends BaseProtocalListFragment {
    /**
     * Last page number confirmed by the server; getData sends it as the page to fetch.
     */
    private int pageNum = 1;

    @Override
    public void parseNetData(String result) {
        Gson gson = new Gson();
        NetData<PageDivideData<ProtocalItem>> netData = gson.fromJson(result, new TypeToken<NetData<PageDivideData<ProtocalItem>>>() {
        }.getType());
        // Replies with any other code are ignored, which leaves the list and the empty text as
        // they were.
        if (netData.getCode().equals("10000")) {
            PageDivideData<ProtocalItem> pageDivideData = netData.getData();
            if (pageDivideData != null) {
                if (pageDivideData.getList() != null && pageDivideData.getList().size() > 0) {
                    // Appends the page, so after a reload mData must already be cleared.
                    adapter.add(pageDivideData.getList());
                    // Taken from the reply rather than counted locally, so load-more continues
                    // from the page the server returned.
                    pageNum = pageDivideData.getPageNum();
                    adapter.notifyDataSetChanged();
                } else if (mData.isEmpty()) {
                    // An empty later page keeps the items already loaded, without the empty text.
                    emptyTv.setVisibility(View.VISIBLE);
                }
            } else {
                emptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showEmptyData() {
        emptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Registered after super.initView, which is where refreshLayout is looked up.
        setPullRefresher();
    }

    /**
     *  设置刷新
     */
    private void setPullRefresher(){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
                // The spinner is closed after 2 seconds, regardless of when the reload's reply
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested, but the page number only moves on when a successful
                // response is parsed. finishLoadmore(2000) ends the
                // loading indicator after 2 seconds, whether or not the response has arrived.
                pageNum++;
                getData();
                pageNum--;
                refreshlayout.finishLoadmore(2000);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        reloadData();
    }

    /**
     * The list is cleared and refetched from the first page so that items are not added twice.
     */
    private void reloadData() {
        if(mData.size() > 0){
            mData.clear();
        }
        // Reset together with the clear so that a refresh never continues from a later page.
        pageNum = 1;
        getData();
    }

    /**
     * Builds the request from the current pageNum, so callers set pageNum before calling it.
     */
    private void getData(){
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", Utils.getUserId(getContext()));
        paramsMap.put("pageNum", "" + pageNum);
        paramsMap.put("pageSize", "20");
        getData("sdyk-agreement/auth/findContractListForPartyB/v304/findContractListForPartyB.shtml", paramsMap);
    }
}
