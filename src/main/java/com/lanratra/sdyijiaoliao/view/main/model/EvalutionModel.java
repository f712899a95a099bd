/*
 * Fetches pages of evaluations, either for one user or for one team, through the shared
 * RequestManager, and returns each reply as a string to the callback. No state is kept between
 * calls.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;

import java.util.HashMap;

public class EvalutionModel {


    /***
     * 获取评论列表
     *
     * @param context
     * @param callBack
     */
    public void getEvalution(Context context, String userId, String evaluateType, String pageSize, String pageNum, ReqCallBack<String> callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId); //用户登录id
        map.put("evaluateType", evaluateType); //评价类型
        map.put("pageNum", pageNum); //当前页码
        map.put("pageSize", pageSize); //分页大小
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/findContractEvaluateByUserId/v304/findContractEvaluateByUserId.shtml", 2, map, callBack);
    }

    /**
     * Same paging pattern as getEvalution, but keyed by teamId, with no evaluation type and no
     * user id.
     */
    public void getTeamEvaluation(Context context, String teamId, String pageSize, String pageNum, ReqCallBack<String> callBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("teamId", teamId); //团队id
        map.put("pageNum", pageNum); //当前页码
        map.put("pageSize", pageSize); //分页大小
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-agreement/auth/findContractEvaluateByTeamId/v304/findContractEvaluateByTeamId.shtml", 2, map, callBack);
    }
}
