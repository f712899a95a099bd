/*
 * Asks the server whether a contract already exists for a project between two users, and hands the
 * raw string reply to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.session.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 判断是否已签订合同的model
 */

public class ActionStatusModel implements Serializable {

    /**
     * 判断是否已签订合同
     *
     * @param context
     * @param fromId
     * @param toId
     */
    public void checkContractIsExist(Context context, String projId, String fromId,
                                     String toId, ReqCallBack<String> reqCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("projId", projId);
        map.put("fromId", fromId);
        map.put("toId", toId);
        Log.e("contract is exist", map.toString());
        // The call is asynchronous, so the method returns nothing and the caller learns the result
        // only through reqCallBack; the 2 matches the value every other request in these models
        // passes.
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/checkContractIsExist/v304/checkContractIsExist.shtml", 2,
                map, reqCallBack);
    }
}
