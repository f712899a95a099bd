/*
 * Connects the company-room screen to CompanyModel. It pages through the room list, joins or
 * creates a room, leaves a room, and sends a heartbeat ping. Each success callback parses the JSON
 * body into NetData with Gson and calls the matching view method when the code is "10000".
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.CompanyRoomModel;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.CompanyModel;
import com.lanratra.sdyijiaoliao.view.main.view.ICompanyDataView;

import java.util.List;

/**
 * In every callback here, empty bodies and codes other than "10000" are dropped without telling the
 * view, except a join's other codes. Those and request failures when loading the list or joining
 * are shown as a toast; other failures are dropped.
 */
public class CompanyPresenter extends BasePresenter<ICompanyDataView> {
    /**
     * A single model instance is shared by the list, join, leave and ping requests.
     */
    CompanyModel mCompanyModel = new CompanyModel();

    /**
     * The page number is passed to the model unchanged.
     */
    public void getCompanyList(int page) {
        mCompanyModel.getCompanyList(getContext(), page, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Bodies that are null or of length zero are skipped before parsing, so Gson never
                // sees them.
                if (!TextUtils.isEmpty(result)) {
                    NetData<List<CompanyRoomModel>> data = new Gson().fromJson(result,
                            new TypeToken<NetData<List<CompanyRoomModel>>>() {
                            }.getType());
                    if (data.getCode().equals("10000")) {
                        getView().onGetCompanyList(data.getData());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加入或创建公司
     *
     * @param companyId
     * @param userType
     * @param password
     * @param type
     */
    public void joinCompanyRoom(String companyId, int userType, String password, int type) {
        // userType, password and type are forwarded unchanged. How they are encoded is up to the
        // model.
        mCompanyModel.joinCompanyRoom(getContext(), companyId, userType, password, type, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The join reply is parsed with the list type, but only its code and message
                    // are read.
                    NetData<List<CompanyRoomModel>> data = new Gson().fromJson(result,
                            new TypeToken<NetData<List<CompanyRoomModel>>>() {
                            }.getType());
                    //判断返回码，成功后回传type
                    if (data.getCode().equals("10000")) {
                        // Returns the type the caller passed to joinCompanyRoom, captured by the
                        // callback, not a value from the reply.
                        getView().onJoinCompanyRoom(type);
                    } else {
                        Toast.makeText(getContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 离开公司
     *
     * @param companyId
     * @param type
     */
    public void leverCompanyRoom(String companyId, int type) {
        mCompanyModel.leaveCompanyRoom(getContext(), companyId, type, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The data is typed as Object because the leave reply is checked only for its
                    // code.
                    NetData data = new Gson().fromJson(result,
                            new TypeToken<NetData<Object>>() {
                            }.getType());
                    if (data.getCode().equals("10000")) {
                        getView().onLeverCompanyRoom();
                    }
                }
            }

            // Leave failures reach neither the view nor the user.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * 发送心跳
     *
     * @param companyId
     */
    public void pingCompanyRoom(String companyId) {
        // The ping reply is not parsed or acted on in any case. Repeating the ping on a schedule
        // is the caller's job.
        mCompanyModel.pingCompanyRoom(getContext(), companyId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

}
