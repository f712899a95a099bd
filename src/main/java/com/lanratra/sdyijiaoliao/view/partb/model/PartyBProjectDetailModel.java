/*
 * Requests the detail of one project by projId for the current user from
 * findProjectDetailForPartyB, with the reply delivered asynchronously through the callback.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class PartyBProjectDetailModel {

    public void findProjectDetail(Context context, String projId,
                                  ReqCallBack<String> reqCallBack){
        HashMap<String ,String > params = new HashMap<>();
        params.put("projId",projId);
        // The user id sent with the project id is read from Utils for the given context.
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-project/auth/findProjectDetailForPartyB/v304/findProjectDetailForPartyB.shtml",
                2,
                params,reqCallBack);
    }

}
