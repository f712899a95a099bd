/*
 * Builds request parameters for the companion-appointment and shared-room endpoints and posts each
 * one asynchronously through the RequestManager singleton. Every method follows the same path:
 * read the logged-in user id from Utils, put string parameters in a fresh HashMap, and hand the
 * map, an endpoint path, the mode 2 and the caller's callback to requestAsyn. The methods return
 * at once, and the reply reaches the callback as a String. Two groups share keys: the appointment
 * calls (create, find, enter, leave, ping, cancel) pass an appointId, and the shared-room calls
 * (join, leave, ping) pass an accompanyRoomId. The class keeps no fields, so calls share no state.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class CompanyModel {

    /**
     * The week number is turned into text by string concatenation, so a week of 3 is sent as "3".
     * The user id is read again on every call, so a change of login is picked up without
     * rebuilding the model.
     */
    public void getCompanyWeekData(Context context, int week, ReqCallBack<String> reqCallBack) {

        HashMap<String, String> map = new HashMap<>();

        map.put("userId", Utils.getUserId(context));
        map.put("week", week + "");
        String loginmethod = "sdyk-chat/GetAppointmentArray/v304/getAppointmentListForUser.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /**
     * Unlike the other methods here, this sends no userId and carries only the floor number,
     * turned into text.
     */
    public void getCompanyList(Context context, int floorNum, ReqCallBack<String> reqCallBack) {

        HashMap<String, String> map = new HashMap<>();

        map.put("floorNum", floorNum + "");
        String loginmethod = "sdyk-border-service/auth/findAccompanyRoomList/v304/findAccompanyRoomList.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }


    /***
     * 创建结伴房间
     * @param context
     * @param appointId 结伴id
     * @param reqCallBack
     */
    public void createCompanyRoom(Context context, String appointId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appointId", appointId);
        String loginmethod = "sdyk-chat/AddAppointment/v304/addAppointmentByUser.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * 查找房间
     * @param context
     * @param appointId 结伴id
     * @param reqCallBack
     */
    public void getCompanyRoomId(Context context, String appointId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appointId", appointId);
        map.put("source", "3");//来源
        String loginmethod = "sdyk-chat/getAppointRoomId/v304/chectStatus.shtml";
        //查询房间
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }


    /***
     * 进入结伴房间
     * @param context
     * @param appointId 结伴id
     * @param reqCallBack
     */
    public void enterCompanyRoom(Context context, String wyRoomId, String appointId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("wyRoomId", wyRoomId);//网易房间id
        map.put("appointId", appointId);
        map.put("source", "3");
        String loginmethod = "sdyk-chat/auth/EnterAppointmentRoom/v304/enterAppointRoom.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * 加入同屋
     * @param context
     * @param accompanyRoomId 同屋id
     * @param position        位置
     * @param reqCallBack
     */
    public void joinCompanyRoom(Context context, String accompanyRoomId, int position, String wyRoomId, int type, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);               //用户id
        map.put("accompanyRoomId", accompanyRoomId);//同屋id
        map.put("position", position + "");                     //位置
        map.put("wyRoomId", wyRoomId);                       //网易id
        map.put("type", type + "");                             //会员状态
        String loginmethod = "sdyk-border-service/auth/createOrJoinAccompanyRoom/v304/createOrJoinAccompanyRoom.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * 离开同屋
     * @param context
     * @param accompanyRoomId 同屋id
     * @param position        位置
     * @param reqCallBack
     */
    public void leaveCompanyRoom(Context context, String accompanyRoomId, int position, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);        //用户id
        map.put("accompanyRoomId", accompanyRoomId);        //同屋id
        map.put("position", position + "");                     //位置
        String loginmethod = "sdyk-border-service/auth/leaveAccompanyRoom/v304/leaveAccompanyRoom.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * 离开约会页面
     * @param context
     * @param appointId 约会id
     * @param reqCallBack
     */
    public void leaveAppointmentCompanyRoom(Context context, String wyRoomId, String appointId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);        //用户id
        map.put("wyRoomId", wyRoomId);        //网易房间id
        map.put("appointId", appointId);
        String loginmethod = "sdyk-chat/OutAppointmentRoom/v304/outOfAppointRoom.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * ping结伴房间
     * @param context
     * @param appointId 约会id
     * @param reqCallBack
     */
    public void pingAppointmentCompanyRoom(Context context, String appointId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);        //用户id
        map.put("appointId", appointId);        //约会id
        String loginmethod = "sdyk-chat/auth/checkAppointStatus/v304/chectStatus.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * ping同屋
     * @param context
     * @param accompanyRoomId 同屋id
     * @param reqCallBack
     */
    public void pingCompanyRoom(Context context, String accompanyRoomId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);        //用户id
        map.put("accompanyRoomId", accompanyRoomId);        //同屋id
        String loginmethod = "sdyk-border-service/auth/pingAccompanyRoom/v304/pingAccompanyRoom.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * 我的约会列表
     * @param context
     * @param pageNum  当前页面
     * @param pageSize  页面容量
     * @param reqCallBack
     */
    public void getMyAppointmentCompanyData(Context context, int pageNum, int pageSize, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", pageNum + "");             //当前页码
        map.put("pageSize", pageSize + "");          //每页显示数
        String loginmethod = "sdyk-chat/GetAppointmentListForUser/v304/getAppointmentListForUser.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }

    /***
     * 取消约会
     * @param context
     * @param appointId 约会Id
     * @param reqCallBack
     */
    public void cancelAppointment(Context context, String appointId, ReqCallBack<String> reqCallBack) {

        String userId = Utils.getUserId(context);  //用户id

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("appointId", appointId);             //约会
        String loginmethod = "sdyk-chat/DeleteAppointment/v304/delAppointmentByUser.shtml";
        RequestManager.getInstance(context).requestAsyn(context, loginmethod, 2, map, reqCallBack);
    }
}
