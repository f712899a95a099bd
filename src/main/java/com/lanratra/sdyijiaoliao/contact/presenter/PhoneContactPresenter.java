/*
 * Turns the replies of PhoneContactListModel into calls on the attached IPhoneContactView. Each
 * reply is parsed with Gson into NetData. A code of "10000" counts as success, and any other code
 * shows the reply's message, while transport failures go straight to showError. The view is
 * fetched through getView() only when the reply arrives, not when the request starts.
 */
package com.lanratra.sdyijiaoliao.contact.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.contact.model.PhoneContactListModel;
import com.lanratra.sdyijiaoliao.contact.model.SdykPhoneContactModel;
import com.lanratra.sdyijiaoliao.contact.view.IPhoneContactView;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;

import java.util.List;

public class PhoneContactPresenter extends BasePresenter<IPhoneContactView> {


    /**
     * One model instance is reused for every request this presenter sends.
     */
    PhoneContactListModel mPhoneContactListModel=new PhoneContactListModel();


    public void getPhoneContactData(Context context,String mobileInfos){


        mPhoneContactListModel.getPhoneContact(context, mobileInfos, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                Gson mGson=new Gson();

                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // list elements as SdykPhoneContactModel rather than as generic maps.
                NetData<List<SdykPhoneContactModel>> data=mGson.fromJson(result,new TypeToken<NetData<List<SdykPhoneContactModel>>>(){}.getType());

                // The literal is on the left, so a reply with a null code is treated as a failure
                // instead of throwing.
                if ("10000".equals(data.getCode())) {

                    getView().initData(data.getData());

                }else{
                    getView().showError(data.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {

                // A failed request is logged here and passed to the view's showError.
                Log.d("",errorMsg);
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * clickPosition is captured by the callback and passed back unchanged to
     * addContactRequestSuccess, which lets the view tell which item the reply belongs to.
     */
    public void sendAddRequest(Context context,String mobile, final int clickPosition ){


        mPhoneContactListModel.sendAddRequest(context, mobile, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                Gson mGson=new Gson();

                // The raw NetData type is enough here because only the code and the message are
                // read from this reply.
                NetData data=mGson.fromJson(result,new TypeToken<NetData>(){}.getType());

                if ("10000".equals(data.getCode())) {

                    getView().addContactRequestSuccess(clickPosition);

                }else{
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });

    }



}
