/*
 * Sends the profile part of the current user's resume to the addAndUpdateResume endpoint
 * asynchronously. That part is the job title, position, self-introduction, resume level and head
 * picture.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class EditProfileModel {

    public void addAndUpdateResume(Context context, String jobTitle,
                                   String position, String selfIntroduction,
                                   String userResumeLevel, String headpic,
                                   ReqCallBack<String> callBack){
        HashMap<String ,String > params = new HashMap<>();
        // The same endpoint is also called from EditSalaryModel and ModiyResumeModel with other
        // field sets, while this call carries only the profile keys plus the user id.
        params.put("userId", Utils.getUserId(context));
        params.put("jobTitle",jobTitle);
        params.put("position",position);
        params.put("selfIntroduction",selfIntroduction);
        params.put("userResumeLevel",userResumeLevel);
        params.put("headpic", headpic);
        RequestManager.getInstance(context).requestAsyn(
                context,"sdyk-user/auth/addAndUpdateResume/v304/addAndUpdateResume.shtml",
                2,
                params,callBack);
    }

}
