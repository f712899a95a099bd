/*
 * Shows a list of people found by a presenter search and lets the user open a profile from it.
 * initView sets up the title, a RecyclerView bound to mProjectlist and a load-more-only refresh
 * layout, then attaches FindPersonPersenter and requests the first page with the key extra as
 * keywords. The presenter reports back through the IFindPersonView callbacks: getPersonList
 * replaces or appends rows, setEndData stops further loading and setEmptyData toggles the empty
 * hint. On a row click, the starttype extra is passed through to the profile screen.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.addfriend.presenter.FindPersonPersenter;
import com.lanratra.sdyijiaoliao.view.addfriend.view.IFindPersonView;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;
import com.lanratra.sdyijiaoliao.view.parta.adapter.FindPersonnelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindPersonForAddActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IFindPersonView {
    private FindPersonnelAdapter mAdapter;
    private FindPersonPersenter mPresenter;
    private String mKeyWords;
    private EditText tv_search_project;
    private RecyclerView recyclerview;
    private RefreshLayout refreshLayout;
    /**
     * Backing list for the adapter; it is cleared and appended in place with the adapter notified,
     * and the field is never reassigned.
     */
    private List<PesonnelBean> mProjectlist=new ArrayList<>();
    TextView emptyTv;
    private int startType;

    @Override
    protected void initView() {
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.find_person);
        emptyTv=findViewById(R.id.empty_tv);
        im_back.setOnClickListener(this);
        tv_search_project=findViewById(R.id.tv_search_project);
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so data arrives only from the first load and from load-more.
        refreshLayout.setEnableRefresh(false);
        recyclerview=findViewById(R.id.recyclerview);
        mAdapter=new FindPersonnelAdapter(this,mProjectlist);
        RecyclerView.LayoutManager manager=new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);
        findViewById(R.id.ll_screen_tips).setVisibility(View.GONE);
        // key may be absent, as when AddFriendActivity opens this screen for skills, and then
        // mKeyWords is null.
        mKeyWords=getIntent().getStringExtra("key");
        // starttype defaults to 20 when the caller sets none.
        startType=getIntent().getIntExtra("starttype",20);
        mAdapter.setListener(new FindPersonnelAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                UserProfileActivity.start(FindPersonForAddActivity.this,mProjectlist.get(position).getId(),startType);
            }
        });
        tv_search_project.setVisibility(View.GONE);
        mPresenter=new FindPersonPersenter();
        mPresenter.attachView(this);
        // The first argument is 0 for this first request and 1 for load-more; the keyword and "1"
        // arguments are the same in both calls.
        mPresenter.loadData(0,mKeyWords,"1",null,null);
        setPullRefresher();
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_find_projectpartb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back_right_with_text:
                finish();
                break;
        }
    }

    @Override
    public void initIndustryList(List<FirstIndustry> industrys) {


    }

    @Override
    public void setStartData() {

    }

    private void setPullRefresher(){

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadData(1,mKeyWords,"1",null,null);
                // The footer is closed after 2000 ms whatever the request's outcome; setEndData
                // switches it to the no-more-data state instead.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void getPersonList( boolean isRefresh,List<PesonnelBean>list) {
        // A refresh result replaces the rows, and any other result is appended as a further page.
        // The empty hint is then set from the combined list size.
        if(isRefresh){
            mProjectlist.clear();
        }
        mProjectlist.addAll(list);
        mAdapter.notifyDataSetChanged();
        if(mProjectlist.size()==0){
            emptyTv.setVisibility(View.VISIBLE);
        }else{
            emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String loadinfo) {
        Utils.showToast(this,loadinfo);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setEndData() {
        refreshLayout.finishLoadmoreWithNoMoreData();
    }

    @Override
    public void setEmptyData() {
        if(mProjectlist==null||mProjectlist.size()==0){
            emptyTv.setVisibility(View.VISIBLE);
        }else{
            emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

}
