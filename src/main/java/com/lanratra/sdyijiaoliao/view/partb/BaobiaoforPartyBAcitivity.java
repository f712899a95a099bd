/*
 * Fills the shared report screen from the base class for this party: it sets four header labels
 * and asks the presenter for data with "2". When the data arrives, it shows four amounts and lists
 * the orders through the adapter with type 2.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import com.lanratra.sdyijiaoliao.bean.Baobiao;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseBaobiaoActivity;

/**
 * 乙方报表
 */
public class BaobiaoforPartyBAcitivity extends BaseBaobiaoActivity {


    @Override
    public void initHead() {
        tv_head1.setText("未托管的工作");
        tv_head2.setText("放款中的工作");
        tv_head3.setText("已到账的工作");
        tv_head4.setText("可提现");
    }

    @Override
    public void getData() {
        mPreseneter.getData("2");
    }

    @Override
    public void initData(Baobiao baobiao) {
        // The base class handles the data first, and the four amounts and the list are set after
        // it.
        super.initData(baobiao);
        tv_money1.setText(baobiao.getWeiTuoGuan());
        tv_money2.setText(baobiao.getFangKuanZhong());
        tv_money3.setText(baobiao.getYiDaoZhang());
        tv_money4.setText(baobiao.getTiXian());
        mAdapter.setType(2);
        mAdapter.setMdata(baobiao.getOrderList());
        lv_proposal.setAdapter(mAdapter);

    }
}
