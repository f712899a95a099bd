/*
 * Lets the user pick an industry and then opens FindPersonForAddActivity to search by that
 * industry's Chinese name. onCreate attaches an IndustryPresenter and sets up the title and
 * ListView, and only then asks the presenter to load. The presenter delivers the list through
 * getIndustryList, which binds it and installs the click handler. Page start and end are reported
 * to UMUtil in onResume and onPause under one label.
 */
package com.lanratra.sdyijiaoliao.view.addfriend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.view.addfriend.IndustryAdapter;
import com.lanratra.sdyijiaoliao.view.addfriend.presenter.IndustryPresenter;
import com.lanratra.sdyijiaoliao.view.addfriend.view.IIndustryView;

import java.util.List;

public class IndustryListActivity extends BaseActivity implements IIndustryView {
    private IndustryPresenter mPresenter;
    private ListView list_industry;
    public static void startActivity(Context context){
        Intent intent=new Intent();
        intent.setClass(context,IndustryListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_industrylist);
        mPresenter=new IndustryPresenter();
        mPresenter.attachView(this);
        // initView comes before loadData so that list_industry is assigned before getIndustryList
        // can use it.
        initView();
        mPresenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this,"选择行业页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this,"选择行业页面");
    }

    private void initView(){
        initTitle();
        list_industry=(ListView)findView(R.id.lv_industry_list);
    }
    private void initTitle(){
        // The title bar's back arrow only finishes the screen.
        TitleBar titleBar=(TitleBar)findView(R.id.title);
        titleBar.setTitle(R.string.industry_tips);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getIndustryList(final List<Industrybean> data) {
        // Each delivery builds a fresh adapter over the given list; data is final so the click
        // listener can read it.
        IndustryAdapter adapter = new IndustryAdapter(this, data);
        list_industry.setAdapter(adapter);
        list_industry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(IndustryListActivity.this,FindPersonForAddActivity.class);
                // The row's Chinese industry name becomes the search key, and starttype 22 is
                // forwarded to the profile screen.
                intent.putExtra("key",data.get(position).getIndustryNameCn());
                intent.putExtra("starttype",22);
                IndustryListActivity.this.startActivity(intent);
                // Finishing here means backing out of the results does not return to this list.
                IndustryListActivity.this.finish();
            }
        });
    }

    @Override
    public void initIndustyList(List<FirstIndustry> industrys) {

    }

    @Override
    public void showLoading(String loadinfo) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
