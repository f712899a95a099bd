/*
 * Sends one asynchronous request that confirms a scanned web login for the user stored on the
 * device, and passes the server's string reply to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ComfirmWebLoginModel {


    public ComfirmWebLoginModel() {
    }

    public void comfrimLogin(Context mContext,String randomUuid, ReqCallBack<String> callBack) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("randomUUid", randomUuid);
        params.put("userId", Utils.getUserId(mContext));
        // Both codes are fixed literal strings, so every call sends scanQrCodeType "1" and source
        // "3" whatever the caller passes.
        params.put("scanQrCodeType", "1");
        params.put("source", "3");
        RequestManager.getInstance(mContext).requestAsyn(mContext, "sdyk-user/loginforScanQrCode/v304/loginforScanQrCode.shtml", 2, params, callBack);
    }
}
