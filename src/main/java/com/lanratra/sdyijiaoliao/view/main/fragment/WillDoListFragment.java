package com.lanratra.sdyijiaoliao.view.main.fragment;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.basefragment.BaseSystemPushFg;

/**
 * 待办事项
 */
public class WillDoListFragment extends BaseSystemPushFg {

    @Override
    protected void getData() {
        // A fresh load restarts at page 0; loadMoreData then asks for the page after the one shown.
        pageNum = 0;
        pushPresenter.getWillDoList(pageNum);
    }

    @Override
    protected void loadMoreData() {
        pushPresenter.getWillDoList(pageNum + 1);
    }

    @Override
    protected void initTips() {
        tv_no_data_tips.setText(R.string.no_will_do);
    }
}
