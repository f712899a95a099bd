/*
 * Withdraws either a proposal or a contract for the current user. Each request sends the target
 * id, an optional message and a reason to the matching service.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/**
 * Desc:撤回协议Model
 */
public class WithDrawProtcalModel {
    public void withdrawProposal(Context context, String id, String msg, String reason, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("proposalId", id);
        params.put("userId", Utils.getUserId(context));
        // msg is left out of the form when null, while reason is always put, even when it is null.
        if (msg != null) {
            params.put("msg", msg);
        }
        params.put("reason", reason);
        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-proposal/auth/withdrawProposal/v304/withdrawProposal.shtml"
                        , 2, params, callBack);
    }

    /**
     * Same shape as withdrawProposal, but the id goes in contractId and the current user is sent
     * as withdrawUserId instead of userId.
     */
    public void withDrawContract(Context context, String id, String msg, String reason, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("contractId", id);
        params.put("withdrawUserId", Utils.getUserId(context));
        if (msg != null) {
            params.put("msg", msg);
        }
        params.put("reason", reason);
        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-agreement/auth/withdrawContract/v304/withdrawContract.shtml"
                        , 2, params, callBack);
    }
}
