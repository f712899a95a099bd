/*
 * Shows the user's blacklist in a vertical list and opens a one-to-one chat when an entry is
 * tapped. On creation a BlackListPresenter is attached and asked for the first page. Its answer
 * comes back through onGetBlackList, or through onEmptyData when there is nothing to show. A
 * sticky BlackListRefreshModel event reloads the list on the main thread.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.lanratra.sdyijiaoliao.view.settinginfo.adapter.BlackListAdapter;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListItemModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListRefreshModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.presenter.BlackListPresenter;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.IBlackListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListActivity extends BaseActivity implements View.OnClickListener, IBlackListView, BlackListAdapter.BlackListInterface {

    private ImageView im_Back;
    RecyclerView mBlackListRecyclerView;
    BlackListAdapter adapter;
    TextView emptyTv;

    /**
     * Always asks for page 1 with up to 100 entries. Nothing advances pageNum, so entries beyond
     * the first 100 are not loaded.
     */
    int pageNum = 1;
    int pageSize = 100;
    BlackListPresenter mPresenter;

    List<BlackListItemModel> mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        // The presenter gets this activity both as a constructor argument and through attachView.
        mPresenter = new BlackListPresenter(this);
        mPresenter.attachView(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        mBlackListRecyclerView = findView(R.id.blacklist_recycleview);

        TextView titleTv = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(titleTv);
        titleTv.setText(R.string.blacklist);
        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        im_Back.setOnClickListener(this);

        emptyTv = findView(R.id.empty_tv);

        findView(R.id.img_menu_btn).setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back_only_title:
                finish();
                break;
                default:
                    break;
        }
    }

    /**
     * Used for both the first load and the refresh event. Each call replaces the whole list rather
     * than appending to it.
     */
    private void initData(){
        mPresenter.getBlackList(pageNum,pageSize);
    }

    @Override
    public void onGetBlackList(BlackListModel model) {
        // A null model is ignored, so the list and the empty label keep their previous state.
        if (model != null){
            mList = model.getList();
            // The adapter, its click callback and the layout manager are set up only on the first
            // result. Later results just swap the list and redraw it.
            if (adapter == null) {
                adapter = new BlackListAdapter(this);
                adapter.setList(mList);
                adapter.setBlackListInterface(this);
                mBlackListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mBlackListRecyclerView.setAdapter(adapter);
            }else {
                adapter.setList(mList);
                adapter.notifyDataSetChanged();
            }

            // The empty label is driven by the size of the returned list, so a non-null model with
            // no entries still shows it.
            if (mList.size() == 0){
                emptyTv.setVisibility(View.VISIBLE);
            } else {
                emptyTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onEmptyData() {
        // Shows the empty label but leaves any list already displayed in place.
        emptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBlackListItemClick(BlackListItemModel model) {
        // Opens a chat with the blocked user's id taken from the tapped entry.
        SessionHelper.startP2PSession(this, model.getTargetUserId());
    }

    /**
     * Because the event is sticky, one posted before this screen subscribed is still delivered.
     * Delivery happens on the main thread, since the handler touches views.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onBlackListRefresh(BlackListRefreshModel model){
        initData();
        // Clears every sticky event of any type, not just refresh events, so the same refresh is
        // not delivered again.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
