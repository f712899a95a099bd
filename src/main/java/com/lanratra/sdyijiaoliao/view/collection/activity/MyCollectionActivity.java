/*
 * Shows the signed-in user's collected items in a paged list, filtered by collection type, and
 * opens a detail screen for a tapped item. onStart and each filter tab call reloaddata, which
 * bumps requestSeq, resets to page 1, clears the list and calls getData. Pulling up to load more
 * calls getData again for the next page. getData posts the user id, collectType, page number and a
 * page size of 20, and its callback appends results through the adapter, which holds this same
 * list object. requestSeq lets each callback notice that a newer reload has started and drop its
 * result.
 */
package com.lanratra.sdyijiaoliao.view.collection.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.collection.Collection;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.OpenWebViewAcitivty;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.collection.adapter.CollectionAdapter;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 我的收藏
public class MyCollectionActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, CollectionAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * The same list object the adapter renders: reloaddata clears it here and adapter.addData
     * appends to it, so both sides always see the same rows.
     */
    private List<Collection> collectionItems = new ArrayList<>();
    private CollectionAdapter adapter;
    private TextView tv_search_project;
    TextView emptyView;

    /**
     * collectType sent to the server: -1 for the all tab, otherwise 1 to 7 as keyed in
     * onItemClick; it survives onStart so returning to the screen keeps the chosen filter.
     */
    private int itemType = -1;
    /**
     * Next page to request; reloaddata sets it to 1 and each successful response sets it to the
     * server's page number plus one.
     */
    private int pageNum = 1;
    /**
     * Incremented on each reload; responses to requests made before the latest reload are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void initView() {
        // The shared title bar's step buttons are not used on this screen; the back arrow is
        // routed to onClick.
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.my_collection);
        im_back.setOnClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given collectionItems itself, so later clear and addData calls show up
        // once notifyDataSetChanged runs.
        adapter = new CollectionAdapter(this, collectionItems);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Each filter tab goes through onClick, which maps the tab to a collectType and reloads.
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_person).setOnClickListener(this);
        findViewById(R.id.tv_work).setOnClickListener(this);
        findViewById(R.id.tv_video_pic).setOnClickListener(this);
        findViewById(R.id.tv_linked).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.tv_team).setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.empty_tv);
        tv_search_project = (TextView) findViewById(R.id.tv_search_project);
        tv_search_project.setVisibility(View.GONE);
        // Only the load-more gesture is wired here; a fresh first page comes from onStart or a tab
        // tap.
        setPullRefresher();
    }

    private void setPullRefresher() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData();
                // The indicator is closed after 500 ms whatever happens to the request, so it does
                // not wait for the response.
                refreshlayout.finishLoadmore(500);
            }
        });
    }

    private void getData() {
        // Captures the reload generation this request belongs to, compared again in both
        // callbacks.
        final int requestId = requestSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(this));
        params.put("collectType", "" + itemType);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        RequestManager.getInstance(this).requestAsyn(this, "sdyk-user/auth/findUserCollectList/v304/findUserCollectList.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // E.g. tapping the person tab then the project tab moves requestSeq from 1 to 2; a
                // late reply to the person request still carries 1 and is dropped, so it cannot
                // mix rows into the project list.
                if (requestId != requestSeq) {
                    return;
                }
                Log.e("debugtag", result);
                NetData<PageDivideData<Collection>> netData = new Gson().fromJson(result, new TypeToken<NetData<PageDivideData<Collection>>>() {
                }.getType());
                // "10000" is treated as success; any other code shows the server message and the
                // empty view, even when earlier pages are on screen.
                if ("10000".equals(netData.getCode())) {
                    final PageDivideData<Collection> projects = netData.getData();
                    // Paging follows the server's answer: a reply for page 3 makes the next
                    // load-more ask for page 4.
                    pageNum = projects.getPageNum() + 1;

                    // An empty page after rows are already shown changes nothing; an empty first
                    // page shows the empty view.
                    if (projects.getList() != null && projects.getList().size() > 0) {
                        // 添加数据
                        adapter.addData(projects.getList());
                        emptyView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (collectionItems.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    showMsg(netData.getMsg());
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (requestId != requestSeq) {
                    return;
                }
                // A failure on a later page keeps the rows already shown and only shows the error.
                if (collectionItems.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showMsg(errorMsg);
            }
        });
    }


    @Override
    protected void initPage() {
        setContentView(R.layout.act_collection);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets itemType and passes it to reloaddata, which assigns it again before
        // fetching.
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                super.finish();
                break;
            case R.id.tv_all:
                itemType = -1;
                reloaddata(itemType);
                // 全部
                break;
            case R.id.tv_person:
                itemType = 2;
                reloaddata(itemType);
                // 个人
                break;
            case R.id.tv_work:
                itemType = 1;
                reloaddata(itemType);
                // 项目
                break;
            case R.id.tv_video_pic:
                itemType = 4;
                reloaddata(itemType);
                // 视频图片
                break;
            case R.id.tv_linked:
                itemType = 3;
                reloaddata(itemType);
                // 链接
                break;
            case R.id.tv_file:
                itemType = 5;
                reloaddata(itemType);
                // 文件
                break;
            case R.id.tv_record:
                itemType = 6;
                reloaddata(itemType);
                // 录音
                break;
            case R.id.tv_team:
                itemType = 7;
                reloaddata(itemType);
                break;

            default:
                break;
        }

    }

    /**
     * requestSeq is raised before the new request so any older call still in flight is ignored,
     * and the list is cleared and redrawn first so the previous filter's rows vanish at once.
     */
    private void reloaddata(int collectType) {
        requestSeq++;
        pageNum = 1;
        collectionItems.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        itemType = collectType;
        getData();
    }

    @Override
    protected void onStart() {
        // Runs on every start and reloads from page 1, so a return from a detail screen shows the
        // current collections.
        super.onStart();
        // 获取到数据 刷新界面
        reloaddata(itemType);
    }

    @Override
    public void onItemClick(int position) {
        // 1 项目 2 个人 3 链接 4 视频 5 文件 6 语音 7 团队
        final Collection collection = collectionItems.get(position);
        switch (collection.getCollectType()) {
            // Team entries pass the team id under the "userId" extra.
            case 7:
                Intent intent = new Intent(this, GroupInfoActivity.class);
                intent.putExtra("userId", collection.getTeamId());
                startActivity(intent);
                break;

            // Project entries pass collectContentId as "projectID".
            case 1: {
                Intent intent1 = new Intent(this, ProjectDetailForPartyBActivity.class);
                intent1.putExtra("projectID", collectionItems.get(position).getCollectContentId());
                startActivity(intent1);
            }
                break;
            case 2:
                PersonDetailActivity.start(this, collection.getUserId());
                break;
            case 3: {
                String url = collection.getUrl();
                if (!url.contains("https://") && !url.contains("http://")) {
                    url = "https://" + url;
                }
                OpenWebViewAcitivty.start(this, url);
            }
                break;
            // Types 4, 5 and 6, and any other value, open nothing on tap.
            default:
                break;
        }
    }
}
