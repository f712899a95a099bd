/*
 * Party A version of the report screen. It fills the base activity's four headers and requests
 * data with the type string "1". When the Baobiao arrives, the base class handles it first; then
 * the four money fields are set, the shared adapter is given type 1 and the order list, and the
 * adapter is attached to the list view.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import com.lanratra.sdyijiaoliao.bean.Baobiao;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseBaobiaoActivity;

public class BaobiaoForPartyAActivity extends BaseBaobiaoActivity {
    @Override
    public void initHead() {
        tv_head1.setText("未托管的工作");
        tv_head2.setText("托管中的工作");
        tv_head3.setText("已放款的工作");
        tv_head4.setText("可提现");
    }

    @Override
    public void getData() {
        mPreseneter.getData("1");
    }

    @Override
    public void initData(Baobiao baobiao) {
        super.initData(baobiao);
        tv_money1.setText(baobiao.getWeiTuoGuan());
        tv_money2.setText(baobiao.getTuoGuanZhong());
        tv_money3.setText(baobiao.getYiFangKuan());
        tv_money4.setText(baobiao.getTiXian());
        mAdapter.setType(1);
        mAdapter.setMdata(baobiao.getOrderList());
        lv_proposal.setAdapter(mAdapter);
    }
}
