package com.lanratra.sdyijiaoliao.mvp.view;

//V层的基类接口
public interface BaseView {
    //加载中dialog
    void showLoading(String msg);
    //隐藏对话框
    void hideLoading();
    //展示错误信息
    void showError(String msg);
}
