/*
 * Paged list of system notifications: getData restarts at page 0, and loadMoreData requests the
 * page after pageNum.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.basefragment.BaseSystemPushFg;

/**
 * 系统通知
 */
public class SystemMsgFg extends BaseSystemPushFg{


    @Override
    protected void loadMoreData() {
        pushPresenter.getSystemMsg(pageNum + 1);
    }

    @Override
    protected void getData() {
        pageNum = 0;
        pushPresenter.getSystemMsg(pageNum);
    }

    @Override
    protected void initTips() {
        tv_no_data_tips.setText(R.string.no_system_msg);
    }
}
