/*
 * View contract with one callback that hands a FindFragmentData result to the view.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.FindFragmentData;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IFindFragmentView extends BaseView{
    void findDiscoveryData(FindFragmentData findFragmentData);
}
