/*
 * Builds the parameter map for saving one project-experience entry of the current user and hands
 * it to the shared RequestManager instance. That instance makes an asynchronous call to the
 * addUserProjectExprerience endpoint. The method returns nothing, and the reply reaches the caller
 * only through the supplied ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class AddProjectExprienceModel {
    public void addUserProjectExprerience(Context context ,String projectExprerienceId,
                                          String introduce,
                                          String projectExprerienceName,
                                          String endTime,
                                          String picUrl,
                                          File file,
                                          ReqCallBack<String> callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("projectExprerienceId",projectExprerienceId);
        params.put("introduce",introduce);
        params.put("projectExprerienceName",projectExprerienceName);
        params.put("endTime",endTime);
        params.put("picUrl",picUrl);
        // The three file keys are added only when a File is passed, so a null file sends the entry
        // without projectFileUrl, projectFileName or projectFileId rather than failing on
        // file.getUrl().
        if(file != null){
            params.put("projectFileUrl",file.getUrl());
            params.put("projectFileName",file.getFileName());
            params.put("projectFileId", file.getId());
        }

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-user/auth/addUserProjectExprerience/v304/addUserprojectExprerience.shtml",
                2,
                params,callBack);
    }

}
