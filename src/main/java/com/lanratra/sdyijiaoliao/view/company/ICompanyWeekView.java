/*
 * Callbacks that CompanyWeekPresenter calls after parsing a reply. Where a position argument
 * appears, it is echoed from the request, and onAppointmentFeiled gets -1 when no list item
 * applies.
 */
package com.lanratra.sdyijiaoliao.view.company;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;
import java.util.Map;

public interface ICompanyWeekView  extends BaseView{
    void onGetCompanyWeekData(Map<Integer,List<CompanyTimeModel>> list, int clickPosition);
    void onCreateCompanyRoomSuccess(CreateCompanyModel data,int position);
    void onGetMyAppointmentData(MyAppointMentCompanyModel data);
    void onDeleteAppointment();
    void onAppointmentFeiled(int position);
    void onGetRoomIdSuccess(String appointId,String roomId);
    void onJoinCompanyRoom(JoinCompanyRoomModel data);
    void onLivelCompanyRoom();
}
