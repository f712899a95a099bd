/*
 * Sends collection requests for the current user: one call adds a collection record and the other
 * removes one by its id. Both go through RequestManager, and the results are delivered to the
 * caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class CollectPersonalModel {

    public void addPersonalCollection(Context context , String projId,String collectContentId,
                                      String collectType, ReqCallBack<String> reqCallBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("projId",projId);
        params.put("collectContentId",collectContentId);
        // The user id comes from Utils using the passed context, so the caller supplies only the
        // content identifiers and the collect type.
        params.put("userId", Utils.getUserId(context));
        params.put("collectType",collectType);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-project/auth/addProjectCollect/v304/addProjectCollect.shtml"
                ,2,params,reqCallBack);
    }

    public void delProjectCollect(Context context,String collectId,
                                  ReqCallBack<String> callBack){
        HashMap<String,String > params = new HashMap<>();
        // Removal needs only collectId; unlike the add call, no user id is sent.
        params.put("collectId",collectId);

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-project/auth/delProjectCollect/v304/delProjectCollect.shtml",
                2,params,callBack);
    }

}
