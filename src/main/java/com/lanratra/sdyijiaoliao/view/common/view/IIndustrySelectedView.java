/*
 * View contract that receives the loaded top-level industry groups, on top of BaseView's loading
 * and error calls.
 */
package com.lanratra.sdyijiaoliao.view.common.view;

import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IIndustrySelectedView extends BaseView {
    void initData(List<FirstIndustry> datas);
}
