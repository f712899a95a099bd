/*
 * Shows the signed-in user's projects as a paged, pull-to-refresh list, always requesting status
 * "4" with 20 rows per page. onCreate builds the views through initView, which already requests
 * page 1, and then wires the refresh and load-more listeners. Pull-to-refresh reloads page 1,
 * while load-more asks for the page after the last one received. The request callback keeps the
 * last page in listProject, fills mListData through the adapter and switches the empty-state text.
 * A tapped row opens the project detail only when the "starttype" extra is 0, and the share button
 * turns a row into a ShareObject shown in ShareDialog.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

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
import com.lanratra.sdyijiaoliao.bean.ProjectItem;
import com.lanratra.sdyijiaoliao.bean.ProjectListData;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.adapter.MyProjectListAdapter;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>描述：我的项目列表</p>
 */
public class MyProjectListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView im_back;
    private TextView tv_title;
    private ImageView im_share;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MyProjectListAdapter adapter;
    /**
     * Data of the last page the server accepted, even an empty one. It stays null until the first
     * successful response, and load-more takes its next page number from it.
     */
    private ProjectListData listProject;
    /**
     * Rows on screen, passed to the adapter's constructor. Click positions index into this list,
     * and a non-empty page 1 clears it.
     */
    private List<ProjectItem> mListData = new ArrayList<>();
    private int mType = 0;
    private int startType = 0;//跳转时的详情状态类型，0正常点击
    /**
     * Duration labels from R.array.project_duration, looked up by hourProjDuration minus one when
     * sharing an hourly project.
     */
    List<String> porjectDuration;
    TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_project_list);
        initView();
        setPullRefresher();
        // Read after initView has started the first request, which is harmless because startType
        // is only checked when a row is tapped.
        startType = getIntent().getIntExtra("starttype",0);

    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1,"4");
                // Called right after the asynchronous request starts, so the header closes after
                // 500 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Before any successful response there is no page number, so load-more only closes
                // the footer. If the last page had pageNum 2, page 3 is requested.
                if (listProject!=null) {
                    getData(listProject.getPageNum() + 1,"4");
                }
                refreshlayout.finishLoadmore(500);
            }
        });
    }

    private void initView() {
        porjectDuration = Utils.getArrayResource(this,R.array.project_duration);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        adapter = new MyProjectListAdapter(mListData);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        emptyTv = (TextView)findViewById(R.id.empty_tv);
        adapter.setListener(new MyProjectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // Any other starttype value makes row taps do nothing.
                if (startType==0) {
                    Intent intent = new Intent(MyProjectListActivity.this, ProjectInfomationActivity.class);
                    intent.putExtra("projectId", mListData.get(position).getProjId());
                    intent.putExtra("startFrom",0);
                    intent.putExtra("ProjectName", mListData.get(position).getProjName());
                    startActivity(intent);

                }
            }

            @Override
            public void onShareClick(ProjectItem item) {
                ShareObject object = new ShareObject();
                object.setShareTitle(item.getProjName());
                object.setShareContent(item.getProjDesc());
                // The link is the SHARE_WX_PROJECT prefix, then the current user's id, then
                // "&projId=" and the project id.
                object.setShareUrl(Contants.SHARE_WX_PROJECT+ Utils.getUserId(MyProjectListActivity.this)+"&projId="+item.getProjId());
                object.setShareDataType(ShareObject.SHARE_JL_DATA_TYPE_PROJECT);
                // A paymentType of 1 is labelled hourly, and every other value is labelled fixed
                // price.
                object.setShareProjectType1(item.getPaymentType()==1?"小时制":"固定价格");
                object.setShareProjectType(item.getPaymentType());
                // Levels 1 to 4 map to the four level strings. Any other value leaves the second
                // type label unset.
                switch (item.getMilestoneProjPartybLevel()){
                    case 1:
                        object.setShareProjectType2(getResources().getString(R.string.primary));
                        break;
                    case 2:
                        object.setShareProjectType2(getResources().getString(R.string.intermediate));
                        break;
                    case 3:
                        object.setShareProjectType2(getResources().getString(R.string.senior));
                        break;
                    case 4:
                        object.setShareProjectType2(getResources().getString(R.string.expert_level));
                        break;
                }
                // Hourly projects share a duration label, so a hourProjDuration of 3 picks the
                // third array entry. Other projects share their milestone budget as text.
                if (item.getPaymentType()==1){
                    object.setShareProjectType3(porjectDuration.get(item.getHourProjDuration()-1));
                }else{
                    object.setShareProjectType3(item.getMilestoneProjBudget()+"");
                }
                object.setId(item.getProjId());
                object.setProjectOwnId(Utils.getUserId(MyProjectListActivity.this));
                ShareDialog mShareDialog = new ShareDialog(MyProjectListActivity.this,object);
                mShareDialog.show();
            }
        });

        tv_title = (TextView)findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText("我的项目");
        im_back= findViewById(R.id.im_back_only_title);
        im_back.setOnClickListener(this);

        im_share = findViewById(R.id.img_menu_btn);
        // The title bar's menu button is not used on this screen.
        im_share.setVisibility(View.GONE);

        getData(1,"4");

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_back_only_title:
                finish();
                break;
        }
    }

    /**
     * 请求网络，加载数据
     */
    public void getData(int pageNum,String status) {
        // Every caller in this class passes status "4". The page size is fixed at 20, and the page
        // number is sent as text.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(this));
        map.put("status",status);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "20");

        RequestManager.getInstance(this)
                .requestAsyn(this, "sdyk-project/auth/findProjectList/v304/findProjectList.shtml", 2, map, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        NetData<ProjectListData> listData = new Gson().fromJson(result, new TypeToken<NetData<ProjectListData>>() {
                        }.getType());
                        // Only code "10000" counts as success. Any other code shows the server
                        // message and the empty view, even when rows are already listed.
                        if ("10000".equals(listData.getCode())) {
                            // Overwritten even when the page is empty, so the next load-more
                            // counts on from this page's number.
                            listProject = listData.getData();
                            // A non-empty page 1 replaces the list; later pages are appended.
                            if (listProject!=null&&listProject.getList()!=null&&listProject.getList().size()>0) {
                                if (pageNum == 1) {
                                    mListData.clear();
                                }
                                emptyTv.setVisibility(View.GONE);
                                adapter.add(listProject.getList());
                                adapter.notifyDataSetChanged();
                            }else if (mListData.size()==0){
                                emptyTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            emptyTv.setVisibility(View.VISIBLE);
                            Utils.showToast(MyProjectListActivity.this, listData.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed request shows the empty text even over rows that are already
                        // listed.
                        emptyTv.setVisibility(View.VISIBLE);
                    }
                });
    }

}
