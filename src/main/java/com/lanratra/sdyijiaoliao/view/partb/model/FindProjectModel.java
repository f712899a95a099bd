/*
 * Issues project-list queries through RequestManager, so results arrive only in the callbacks. One
 * query searches projects by keyword, payment type and level one page at a time. The other fetches
 * projects listed for a given id and user type. Both build their own string maps and share no
 * state.
 */
package com.lanratra.sdyijiaoliao.view.partb.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class FindProjectModel {


    public void selectProjectByparams(Context context ,String pageNum,String key,String paymentType,
                                      String milestoneProjPartybLevel,
                                      ReqCallBack<String> callBack){
        HashMap<String ,String > params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("pageNum",pageNum);
        // Page size is fixed at 20 while pageNum comes from the caller, so the caller moves
        // through results only by changing pageNum.
        params.put("pageSize","20");
        params.put("key", key);
        // selectType is always sent as "1"; callers cannot change it through this method.
        params.put("selectType","1");
        params.put("paymentType",paymentType);
        params.put("milestoneProjPartybLevel",milestoneProjPartybLevel);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-big-data/selectProjectByparams/v304/selectProjectByParams.shtml",
                2,
                params,callBack);
    }

    public void getRecommandProject(Context context, String byId,
                                    String userType,
                                    String pageNum,
                                    ReqCallBack<String> reqCallBack){
        HashMap<String,String> params  = new HashMap<>();
        params.put("byId",byId);
        params.put("userType",userType);
        params.put("pageNum",pageNum);
        // This query uses a fixed page size of 3, unlike the search above.
        params.put("pageSize","3");

        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-big-data/getProjectList/v304/getProjectListById.shtml",
                2,
                params,reqCallBack);
    }


}
