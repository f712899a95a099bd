/*
 * Blacklist screen contract: it takes the fetched list, or gets one call when there is no data or
 * the request failed.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListModel;

public interface IBlackListView extends BaseView {
    //黑名单列表
    void onGetBlackList(BlackListModel model);

    //无数据或请求失败
    void onEmptyData();
}
