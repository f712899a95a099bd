/*
 * View contract for the report detail screen, receiving one loaded Baobiao.
 */
package com.lanratra.sdyijiaoliao.mvp.view;

import com.lanratra.sdyijiaoliao.bean.Baobiao;

//报表详情页面
public interface IBaobiaoView extends BaseView{
    void initData(Baobiao baobiao);
}
