/*
 * Pages through to-do items and system messages, and marks a single item as handled, all through
 * RequestManager with string replies. Listing calls send the user id together with a status code,
 * while update calls send only an item id and status "2". The class keeps no state, and paging is
 * driven by the caller's page number.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class SystemPushModel {

    /***
     * todo列表
     * @param context
     * @param pageNum 页数
     * @param reqCallBack
     */
    public void getWillDoList(Context context, int pageNum, ReqCallBack<String> reqCallBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(context));
        map.put("status", "1");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        String metheod_getTodoList = "sdyk-chat/auth/findToDoList/v304//findToDoList.shtml";
        RequestManager.getInstance(context).requestAsyn(context, metheod_getTodoList, 2, map, reqCallBack);
    }

    /***
     * 系统消息
     * @param context
     * @param pageNum 页数
     * @param reqCallBack
     */
    public void getSystemMsg(Context context, int pageNum, ReqCallBack<String> reqCallBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(context));
        map.put("status", "-1");
        map.put("pageNum", pageNum + "");
        String metheod_getSystemMsg = "sdyk-chat/auth/findSystemMsg/v304/findSystemMsg.shtml";
        RequestManager.getInstance(context).requestAsyn(context, metheod_getSystemMsg, 2, map, reqCallBack);
    }

    /***
     * 更新
     * @param context
     * @param mesgId 系统消息id
     * @param reqCallBack
     */
    public void updateSystemmsg(Context context, String mesgId, ReqCallBack<String> reqCallBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("mesgId", mesgId);
        map.put("status", "2");
        String metheod_updateSystemMsg = "sdyk-chat/auth/updateSystemMsg/v304/updateSystemMsg.shtml";
        RequestManager.getInstance(context).requestAsyn(context, metheod_updateSystemMsg, 2, map, reqCallBack);
    }

    /***
     * 更新todo
     * @param context
     * @param toDoListId todo消息id
     * @param reqCallBack
     */
    public void updateTodoListMsg(Context context, String toDoListId, ReqCallBack<String> reqCallBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("toDoListId", toDoListId);
        map.put("status", "2");
        String metheod_updateTodoList = "sdyk-chat/auth/updateToDoList/v304/updateToDoList.shtml";
        RequestManager.getInstance(context).requestAsyn(context, metheod_updateTodoList, 2, map, reqCallBack);
    }
}
