/*
 * Builds the form fields for the first step of releasing a project and sends them asynchronously
 * to the release-step-one endpoint through the shared RequestManager, handing the raw string reply
 * to the caller's callback unchanged.
 */
package com.lanratra.sdyijiaoliao.view.sendproject.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FirstStepModel{
    public void createProject(Context context,String projFirstIndustryId , String projFirstIndustryName , String  projectId ,
                               String projSecondIndustryId , String projSecondIndustryName,String projectName,
                              final ReqCallBack<String> callbackView) {
        Map<String,String> params = new HashMap<>();
        params.put("projFirstIndustryId" ,projFirstIndustryId);
        params.put("projFirstIndustryName" ,projFirstIndustryName );
        params.put("projSecondIndustryId" ,projSecondIndustryId);
        params.put("projSecondIndustryName" ,projSecondIndustryName);
        // The release user is not a parameter; it is read from the context, so callers only supply
        // the project and industry fields.
        String userId = Utils.getUserId(context);
        params.put("releaseUserId" ,userId);
        params.put("projName",projectName);
        // A new map is built on every call, so no fields carry over from an earlier request.
        params.put("projId" ,projectId);
        // request type 2
        RequestManager.getInstance(context).requestAsyn(context,"sdyk-project/auth/releaseProject/v304/releaseProjectStep1.shtml",2 ,params,callbackView);
    }
}
