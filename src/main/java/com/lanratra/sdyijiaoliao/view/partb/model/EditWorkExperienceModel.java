/*
 * Collects one work-experience entry of the current user into a map and sends it asynchronously to
 * the AddUserWorking endpoint, leaving the result to the caller's ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class EditWorkExperienceModel {

    public void editWorkExperiece(Context context,String workingId,String companyName,String startTime,
                                  String endTime,String address,String position,String explain,ReqCallBack<String> reqCallBack){
        HashMap<String ,String> params = new HashMap<>();
        // The user id is taken from Utils for the passed context rather than from the arguments,
        // so a caller cannot send it for another user through this method.
        params.put("userId", Utils.getUserId(context));
        params.put("workingId",workingId);
        params.put("companyName",companyName);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("address",address);
        params.put("posion",position);
        params.put("explain",explain);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/AddUserWorking/v304/addUserWorking.shtml",
                2,
                params,reqCallBack);
    }

}
