/*
 * Base screen for one side's report, with four heading and amount pairs over an order list.
 * initView finds the views, creates the adapter and presenter and attaches this screen as the
 * presenter's IBaobiaoView. It then calls the subclass's initHead and getData in that order, so
 * the headings are set before any request starts. Results come back through the IBaobiaoView
 * methods. A subclass overriding initData calls through here first and then fills the amounts and
 * the list.
 */
package com.lanratra.sdyijiaoliao.view.baseactivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Baobiao;
import com.lanratra.sdyijiaoliao.mvp.presenter.BaobiaoPresenter;
import com.lanratra.sdyijiaoliao.mvp.view.IBaobiaoView;
import com.lanratra.sdyijiaoliao.view.main.adapter.BaobiaoAdapter;

import java.util.ArrayList;

/**
 * 报表页：四个金额栏和订单列表。子类给出四个栏目的标题、请求哪一方的报表，并填入金额。
 */
public abstract class BaseBaobiaoActivity extends BaseHavePreandNextTitleActivity implements IBaobiaoView, View.OnClickListener {

    /**
     * Given text by the subclass in initHead.
     */
    protected TextView tv_head1, tv_head2, tv_head3, tv_head4;
    /**
     * Filled by the subclass once report data arrives in initData.
     */
    protected TextView tv_money1, tv_money2, tv_money3, tv_money4;
    protected ListView lv_proposal;
    protected BaobiaoPresenter mPreseneter;
    protected BaobiaoAdapter mAdapter;

    @Override
    protected void initPage() {
        setContentView(R.layout.act_baobiao);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.baobiao_title);
        im_back.setOnClickListener(this);
        tv_head1 = (TextView) findViewById(R.id.tv_head1);
        tv_head2 = (TextView) findViewById(R.id.tv_head2);
        tv_head3 = (TextView) findViewById(R.id.tv_head3);
        tv_head4 = (TextView) findViewById(R.id.tv_head4);
        tv_money1 = (TextView) findViewById(R.id.tv_money1);
        tv_money2 = (TextView) findViewById(R.id.tv_money2);
        tv_money3 = (TextView) findViewById(R.id.tv_money3);
        tv_money4 = (TextView) findViewById(R.id.tv_money4);
        lv_proposal = (ListView) findViewById(R.id.lv_proposal);
        // When the list has no rows, the tv_baobiao_empty view is shown instead.
        lv_proposal.setEmptyView(findViewById(R.id.tv_baobiao_empty));
        mAdapter = new BaobiaoAdapter(this);
        mPreseneter = new BaobiaoPresenter();
        // Attached before getData, so the presenter has a view to report to when the first reply
        // arrives.
        mPreseneter.attachView(this);
        initHead();
        getData();
    }

    /**
     * 四个金额栏的标题
     */
    public abstract void initHead();

    /**
     * 请求报表数据
     */
    public abstract void getData();

    /**
     * 子类先调用这里，再填入各自的金额和订单列表。没有订单时用空列表。
     */
    @Override
    public void initData(Baobiao baobiao) {
        // A null order list is replaced with an empty one, so subclass code after this call gets a
        // list to read rather than null.
        if (baobiao.getOrderList() == null) {
            baobiao.setOrderList(new ArrayList<Baobiao.OrderItem>());
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view with id im_back_right_with_text closes the screen; any other click is
        // ignored.
        if (v.getId() == R.id.im_back_right_with_text) {
            finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showMsg(msg);
    }
}
