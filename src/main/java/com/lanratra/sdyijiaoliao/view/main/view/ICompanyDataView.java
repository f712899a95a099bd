/*
 * View callbacks for company rooms: one receives the room list, one receives the int result of a
 * join, and one reports leaving.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.bean.CompanyRoomModel;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface ICompanyDataView extends BaseView {
    void onGetCompanyList(List<CompanyRoomModel> rooms);

    void onJoinCompanyRoom(int result);

    void onLeverCompanyRoom();

}
