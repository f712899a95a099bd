/*
 * Requests one page of the current user's projects, filtered by status and a public flag, and
 * passes the raw response to the caller's callback.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class ProjectListModel {
    public void getProjectList(Context context, String status, String pageNum, String publicStatus, ReqCallBack<String> callBack) {
        //创建HashMap对象
        HashMap<String, String> paramsMap = new HashMap<>();
        //设置参数
        paramsMap.put("userId", Utils.getUserId(context));
        paramsMap.put("status", status);
        paramsMap.put("isPublic", publicStatus);
        paramsMap.put("pageNum",pageNum);
        // Page size is fixed at 20 and pageNum chooses the page, so a caller that loads more pages
        // must advance pageNum itself.
        paramsMap.put("pageSize","20");
        // Logs the full parameter map at error level on every call.
        Log.e("getProjectLIst params",paramsMap.toString());
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-project/auth/findProjectList/v304/findProjectList.shtml",
                2, paramsMap, callBack);
    }
}
