/*
 * Packs one education record for the current user into a string map and sends it asynchronously to
 * the addUserEducation endpoint. The outcome is reported only through the passed ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class EditEducationModel {

    public void addUserEducation(Context context,String educationId,String schoolName,String startTime,
                                 String endTime,String educationBake,String major,String explain,
                                 ReqCallBack<String> reqCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        // Each argument goes into the map unchanged, and a null argument is stored as a null value
        // because HashMap accepts null values, so callers must check required fields themselves.
        params.put("educationId",educationId);
        params.put("schoolName",schoolName);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("educationBake",educationBake);
        params.put("major",major);
        params.put("explain",explain);

        RequestManager.getInstance(context).requestAsyn(
                context,"sdyk-user/auth/addUserEducation/v304/addUserEducation.shtml",
                2,
                params,reqCallBack);
    }

}
