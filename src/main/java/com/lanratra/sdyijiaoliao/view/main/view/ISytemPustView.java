/*
 * View contract whose single callback refreshes the screen with a SystemPushPageData.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.SystemPushPageData;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface ISytemPustView extends BaseView{
    void refreshData(SystemPushPageData systemPushPageData);
}
