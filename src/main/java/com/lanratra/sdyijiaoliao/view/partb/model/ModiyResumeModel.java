/*
 * Handles the current user's resume through four calls, each adding the user id from Utils and
 * sending through RequestManager. The calls fetch it for a step, submit it for audit, delete one
 * entry by id and step, and save a video URL. Replies come only through the callbacks.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ModiyResumeModel {

    public void getUserResumeInfo(Context context,String  step,
                                  ReqCallBack<String> reqCallBack){
        HashMap<String ,String > params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        // The step string is sent unchanged; the delete call below also pairs its id with a step.
        params.put("step",step);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/getUserResumeInfo/v304/getContractInfoById.shtml",
                2,
                params,reqCallBack);
    }


    /**
     * Needs no arguments beyond the context, since the user id is the only parameter sent.
     */
    public void submitUserResumeAudit(Context context,ReqCallBack<String> callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/submitUserResumeAudit/v304/submitUserResumeAuditInfo.shtml",
                2,
                params,callBack);
    }

    public void deleteResumeInfo(Context context,String id,String step,ReqCallBack<String> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("userId",Utils.getUserId(context));
        params.put("id",id);
        params.put("step",step);
        // Writes the id, step and user id at the error log level before the request is made.
        Log.e("delete resume  params",params.toString());
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/deleteResumeInfo/v304/deleteResumeById.shtml",
                2,params,callBack);
    }

    /**
     * Reuses the addAndUpdateResume endpoint of the profile and salary models but sends only
     * vidioUrl with the user id.
     */
    public void addAndUpdateResume(Context context,String vidioUrl,ReqCallBack<String>  callBack){
        HashMap<String ,String > params = new HashMap<>();
        params.put("userId",Utils.getUserId(context));
        params.put("vidioUrl",vidioUrl);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/addAndUpdateResume/v304/addAndUpdateResume.shtml",
                2,
                params,callBack);
    }


}
