/*
 * Sends two address-book requests through the shared RequestManager instance. Each request carries
 * a parameter map with the current user id from Utils and one value from the caller.
 * getPhoneContact submits a batch of phone numbers for matching, and sendAddRequest submits a
 * single number for an invite. Both pass the raw string reply to the caller's ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.contact.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class PhoneContactListModel {


    public void getPhoneContact(Context context,String mobileInfos,final ReqCallBack<String> callBack) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId",Utils.getUserId(context));
        params.put("mobileInfos",mobileInfos);

        RequestManager.getInstance(context).requestAsyn(context,"sdyk-chat/auth/addressBookMatch/v304/addressBookMatch.shtml" , 2, params,callBack);
    }


    public void sendAddRequest(Context context,String  mobile,final ReqCallBack<String> callBack) {


        HashMap<String, String> params = new HashMap<>();
        params.put("userId",Utils.getUserId(context));
        params.put("mobile",mobile);


        RequestManager.getInstance(context).requestAsyn(context,"sdyk-chat/auth/inviteFriendsRigster/v304/inviteFriendsRigster.shtml" , 2, params,callBack);

    }

}
