/*
 * Posts the user's chosen industries to the saveOrUpdateUserIndustry endpoint through
 * RequestManager. It pairs the caller's ids and names with the user id from Utils.getUserId, and
 * the reply string goes untouched to the callback.
 */
package com.lanratra.sdyijiaoliao.view.login.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class SaveIndustryModel {
    public void saveOrUpdateUserIndustry(Context con,String industryId,String industryName,ReqCallBack<String> callBack){
        HashMap<String, String> params = new HashMap<>();
        // Both values go as single strings under plural keys, so any joining of several entries is
        // up to the caller.
        params.put("industryIds",industryId);
        params.put("industryNames",industryName);
        params.put("userId",Utils.getUserId(con));
        RequestManager.getInstance(con)
                .requestAsyn(con,
                        "sdyk-user/auth/saveOrUpdateUserIndustry/v304/saveOrUpdateUserIndustry.shtml",
                        2,
                        params,
                        callBack);
    }
}
