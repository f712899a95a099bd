/*
 * Loads one page of the current user's blacklist and reports it to the attached IBlackListView.
 * getBlackList sends the request through BlackModel and parses the JSON reply with Gson. A "10000"
 * code delivers the page data; any other code, or a network failure, calls onEmptyData instead, so
 * the view never receives error text.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackListModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.BlackModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.view.IBlackListView;

public class BlackListPresenter extends BasePresenter<IBlackListView> {

    BlackModel mBlackModel;
    Context mContext;

    public BlackListPresenter(Context context) {
        this.mContext = context;
        mBlackModel = new BlackModel();
    }

    public void getBlackList(int pageNum, int pageSize) {
        mBlackModel.getBlackInfo(mContext, pageNum, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // NetData is parsed without a type argument, so getData returns Object and is cast
                // below. The TypeToken still makes Gson build a BlackListModel for the data field.
                NetData netData = new Gson().fromJson(result, new TypeToken<NetData<BlackListModel>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().onGetBlackList((BlackListModel) netData.getData());
                } else {
                    // A reply with any code other than "10000" is reported the same way as a
                    // network failure, and the server message is dropped.
                    getView().onEmptyData();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().onEmptyData();
            }
        });
    }
}
