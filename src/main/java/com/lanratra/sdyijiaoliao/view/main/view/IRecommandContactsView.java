/*
 * Callbacks for recommended contacts: one delivers a list of HomeRecommandContactsModel items, and
 * the other reports a successful delete without passing data.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;
import com.lanratra.sdyijiaoliao.view.main.model.HomeRecommandContactsModel;

import java.util.List;

public interface IRecommandContactsView extends BaseView {

    void onGetRecommandContactsData(List<HomeRecommandContactsModel> list);
    void onDeleteRecommandContactsSuccess();
}
