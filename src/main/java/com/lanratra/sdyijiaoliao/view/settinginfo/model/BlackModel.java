/*
 * Builds the paged blacklist query for the current user and sends it asynchronously through
 * RequestManager. The raw response string goes to the caller's ReqCallBack.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BlackModel {


    public void getBlackInfo(Context context, int pageNum, int pageSize, ReqCallBack<String> reqCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        // The parameter map holds only strings, so page number and size are sent as decimal text.
        // For example, pageNum 1 and pageSize 20 become "1" and "20".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/findBlacklist/v304/findBlacklist.shtml",
                2,
                params,
                reqCallBack);
    }
}
