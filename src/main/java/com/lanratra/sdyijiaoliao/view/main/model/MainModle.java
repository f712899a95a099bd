/*
 * Requests for the main screen. Group creation is inherited from MessageInfoModel, and
 * getActivityInfo only adds the activity lookup.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.view.session.model.MessageInfoModel;

import java.util.HashMap;

/**
 * 主界面的请求。建群（ctreatGroup）与聊天信息页相同，沿用MessageInfoModel。
 */
public class MainModle extends MessageInfoModel {

    /**
     * 活动信息，决定是否显示悬浮入口
     */
    public void getActivityInfo(Context context, String activityId, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The activity id is the only parameter sent, and parsing the response is left to the
        // caller's callback.
        params.put("activityId", activityId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-user/auth/findActivityInfo/v304/findActivityInfo.shtml", 2, params, callBack);
    }
}
