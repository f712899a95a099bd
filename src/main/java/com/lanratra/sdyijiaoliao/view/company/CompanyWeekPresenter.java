/*
 * Sends each appointment and meeting-room request through one CompanyModel and parses the JSON
 * reply with Gson into a NetData envelope typed for that call. The payload reaches the attached
 * ICompanyWeekView only when the envelope's code equals the string "10000". Other codes and
 * transport failures mostly show a toast with the server message or the error text. Some also call
 * onAppointmentFeiled so the view can stop its progress state. Every callback uses getView(), so
 * the view must be attached before a request and stay attached until the reply arrives.
 */
package com.lanratra.sdyijiaoliao.view.company;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.CompanyModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CompanyWeekPresenter extends BasePresenter<ICompanyWeekView> {
    /**
     * One model instance per presenter, shared by every request method below.
     */
    CompanyModel mCompanyModel = new CompanyModel();
    public void getCompanyWeekData(int weekFlag,int clickPosition){
        // Uses the application instance as context rather than getContext(), unlike the room
        // calls. clickPosition is not used by the request and is passed back unchanged so the view
        // knows which click the data answers.
        mCompanyModel.getCompanyWeekData(SdyApplication.getInstance(), weekFlag, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // a Map with Integer keys from the JSON object's string keys, each holding a
                    // list of CompanyTimeModel.
                    Type type = new TypeToken<NetData<Map<Integer,List<CompanyTimeModel>>>>(){}.getType();
                    NetData<Map<Integer,List<CompanyTimeModel>>> netData =  gson.fromJson(result, type);
                    // An empty body or any other code ends here with no view callback at all.
                    if(netData.getCode().equals("10000")){
                        getView().onGetCompanyWeekData(netData.getData(),clickPosition);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }
    //创建会议室
    public void createCompanyRoom(String id,int position){
        // position is carried through both the success and failure paths so the view can update or
        // roll back that one item.
        mCompanyModel.createCompanyRoom(getContext(), id , new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<NetData<CreateCompanyModel>>(){}.getType();
                    NetData<CreateCompanyModel> netData =  gson.fromJson(result, type);
                    if(netData.getCode().equals("10000")){
                        getView().onCreateCompanyRoomSuccess(netData.getData(),position);
                    }else{
                        // The server message is shown and the item at position is reported as
                        // failed, so the view can restore it.
                        ToastHelper.showToast(getContext(),netData.getMsg());
                        getView().onAppointmentFeiled(position);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A transport failure is handled the same way as a rejected code: toast plus
                // onAppointmentFeiled for the same position.
                ToastHelper.showToast(getContext(),errorMsg);
                getView().onAppointmentFeiled(position);
            }
        });
    }
    //获取房间id
    public void getCompanyRoomId(String appointId){
        mCompanyModel.getCompanyRoomId(getContext(), appointId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<NetData<GetRoomIdModel>>(){}.getType();
                    NetData<GetRoomIdModel> netData =  gson.fromJson(result, type);
                    if(netData.getCode().equals("10000")){
                        // Pairs the caller's appointId with the room id from the payload. The room
                        // id may be empty, and the activity handles that by creating a new room
                        // before joining.
                        getView().onGetRoomIdSuccess(appointId,netData.getData().getRoomId());
                    }else{
                        ToastHelper.showToast(getContext(),netData.getMsg());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastHelper.showToast(getContext(),errorMsg);
            }
        });
    }
    //进入会议室
    public void joinCompanyRoom(String roomId, final String appointId){
        // Sends both ids to the server. On success the returned JoinCompanyRoomModel carries the
        // room id, the appointment id and the room end time the view needs to open the call.
        mCompanyModel.enterCompanyRoom(getContext(), roomId, appointId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<NetData<JoinCompanyRoomModel>>(){}.getType();
                    NetData<JoinCompanyRoomModel> netData =  gson.fromJson(result, type);
                    if(netData.getCode().equals("10000")){
                        getView().onJoinCompanyRoom(netData.getData());
                    }else{
                        ToastHelper.showToast(getContext(),netData.getMsg());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastHelper.showToast(getContext(),errorMsg);
            }
        });
    }
    //离开会议室
    public void leverCompanyRoom(String roomId,String appointId){
        // The reply payload is parsed as a plain Object and ignored. Only the code matters, and a
        // matching code lets the view forget its current room.
        mCompanyModel.leaveAppointmentCompanyRoom(getContext(), roomId, appointId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<NetData<Object>>(){}.getType();
                    NetData<Object> netData =  gson.fromJson(result, type);
                    if(netData.getCode().equals("10000")){
                        getView().onLivelCompanyRoom();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastHelper.showToast(getContext(),errorMsg);
            }
        });
    }
    //ping间会议室状态
    public void pingCompanyRoom(String roomId){
        mCompanyModel.pingAppointmentCompanyRoom(getContext(), roomId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }
    //我的预约
    public void getMyAppointmentData(int pageNum,int pageSize){
        // Unlike the room calls, every outcome other than a matching code reports
        // onAppointmentFeiled(-1): an empty body, another code and a transport failure. The -1
        // marks that no list item is involved.
        mCompanyModel.getMyAppointmentCompanyData(SdyApplication.getInstance(),pageNum,pageSize,new ReqCallBack<String>(){

            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<NetData<MyAppointMentCompanyModel>>(){}.getType();
                    NetData<MyAppointMentCompanyModel> netData =  gson.fromJson(result, type);
                    if(netData.getCode().equals("10000")){
                        getView().onGetMyAppointmentData(netData.getData());
                    }else{
                        // A rejected code gives no toast here; the view only stops its progress
                        // indicators.
                        getView().onAppointmentFeiled(-1);
                    }
                }else{
                    getView().onAppointmentFeiled(-1);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().onAppointmentFeiled(-1);
            }
        });
    }
    //取消预约
    public void cancelAppointment(String id){
        // On success the view is only told that the cancellation happened. The activity reacts by
        // reloading page 1, so the row's new status comes from the server.
        mCompanyModel.cancelAppointment(SdyApplication.getInstance(), id, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    Type type = new TypeToken<NetData<Object>>(){}.getType();
                    NetData<Object> netData =  gson.fromJson(result, type);
                    if(netData.getCode().equals("10000")){
                        getView().onDeleteAppointment();
                    }else{
                        ToastHelper.showToast(getContext(),netData.getMsg());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastHelper.showToast(getContext(),errorMsg);
            }
        });
    }
}
