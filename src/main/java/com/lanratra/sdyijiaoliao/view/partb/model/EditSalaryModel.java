/*
 * Sends the current user's working hours and the two charge values to the shared
 * addAndUpdateResume endpoint, reporting the outcome through the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class EditSalaryModel {
    public void addAndUpdateResume(Context context, String workingHours,
                                   String chargeLast, String chargePre,
                                   ReqCallBack<String>  callBack){
        HashMap<String ,String > params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("workingHours",workingHours);
        params.put("chargeLast",chargeLast);
        params.put("chargePre",chargePre);
        // The whole parameter map, including the user id, is written at the error log level before
        // the request goes out.
        Log.e("update resume params",params.toString());
        RequestManager.getInstance(context).requestAsyn(
                context,"sdyk-user/auth/addAndUpdateResume/v304/addAndUpdateResume.shtml",
                2,
                params,callBack);
    }

}
