/*
 * Shows a paged list of files exchanged between two ids. The files are fetched through
 * ProjectFilePresenter and drawn by ProjectFileAdapter. The ids and the ope value arrive as Intent
 * extras set by start, and initView reads them before it asks for page 1. The presenter calls back
 * into initData, which adds each page to the files list that the adapter holds by reference, so
 * the list and the adapter show the same data. Pull-to-refresh is turned off, and only load-more
 * at the bottom asks for the next page.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectFile;
import com.lanratra.sdyijiaoliao.community.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.OnClickItemLisenter;
import com.lanratra.sdyijiaoliao.view.workgroup.adapter.ProjectFileAdapter;
import com.lanratra.sdyijiaoliao.view.workgroup.presenter.ProjectFilePresenter;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IProjectFileView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目组文件列表页
 */
public class LookatProjectFilesActivity extends BaseActivity implements View.OnClickListener,IProjectFileView,OnClickItemLisenter{
    /**
     * Extra keys shared by start and initView. If one side changes without the other, the extras
     * read back as null.
     */
    private static final String FROMID = "fromId";
    private static final String TOID = "toId";
    private static final String OPE = "ope";
    private TextView tv_title;
    private ImageView im_back;
    private  ImageView im_share;
    private RecyclerView recyclerView;
    private ProjectFileAdapter adapter;
    private int itemType = -1;
    /**
     * Last page number the server returned. It starts at 1 and initData overwrites it, so
     * load-more asks for this value plus one.
     */
    private int pageNum=1;
    private String fromId,toId,ope;
    /**
     * This same list instance is handed to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private List<ProjectFile> files = new ArrayList<>();
    private ProjectFilePresenter presenter;
    private RefreshLayout refreshLayout;
    /**
     * 启动本页面
     * @param context
     */
    public static void start(Context context,String fromId,String toId,String ope) {
        Intent intent = new Intent(context, LookatProjectFilesActivity.class);
        intent.putExtra(FROMID,fromId);
        intent.putExtra(TOID,toId);
        intent.putExtra(OPE,ope);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_project_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the end call in onPause under the same page name.
        UMUtil.start(this,"查看项目文件页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this,"查看项目文件页面");
    }

    private void initView() {
        presenter = new ProjectFilePresenter();
        // The view is attached before any request, so the presenter has somewhere to deliver
        // results.
        presenter.attachView(this);
        fromId = getIntent().getStringExtra(FROMID);
        toId = getIntent().getStringExtra(TOID);
        ope = getIntent().getStringExtra(OPE);
        tv_title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        im_back = (ImageView) findViewById(R.id.im_back_only_title);
        im_share = findViewById(R.id.img_menu_btn);
        im_share.setVisibility(View.GONE);
        tv_title.setText(R.string.input_panel_find_file);
        im_back.setOnClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);  //刷新
        // Only the load-more gesture stays active, and page 1 is requested once at the end of
        // initView.
        refreshLayout.setEnableRefresh(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProjectFileAdapter(this,files);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        setPullRefresher();
        presenter.getImFiles(fromId,toId,ope,pageNum+"");
    }

    private void setPullRefresher() {
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.getImFiles(fromId,toId,ope,(pageNum+1)+"");
                // Closes the load-more footer after up to 2000 ms, whether or not the request has
                // returned.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_only_title://返回按钮
                finish();
                break;
        }
    }

    /**
     * 加载文件列表数据
     * @param fileData
     */
    @Override
    public void initData(PageDivideData<ProjectFile> fileData) {
        // A page number of 1 means a fresh list, so old rows are dropped; later pages are
        // appended. For example, after pages 1 and 2 of ten items each, files holds 20 rows and
        // pageNum is 2.
        if (fileData.getPageNum()==1){
            files.clear();
        }
        files.addAll(fileData.getList());
        pageNum = fileData.getPageNum();
        // Once the server reports no next page, the footer stops offering further loads.
        if (!fileData.isHasNextPage()){
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Errors appear only as a toast, and the list keeps the rows it already had.
        Utils.showToast(this,msg);
    }

    @Override
    public void onClickItem(int position) {

    }
}
