/*
 * Posts the user's skill ids and names, together with the user id from Utils.getUserId, to the
 * saveOrUpdateUserSkill endpoint through RequestManager. The method returns before the reply
 * reaches the callback.
 */
package com.lanratra.sdyijiaoliao.view.login.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class SaveSkillModel {

    public void updateUserSkills(Context con ,String skillsIds,String skillNames,ReqCallBack<String> callBack){
        // The user id is fetched on every call and never kept in this class.
        String userId = Utils.getUserId(con);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("skillIds",skillsIds);
        params.put("skillNames",skillNames);
        Log.e("save skills params",params.toString());
        RequestManager.getInstance(con)
                .requestAsyn(con,
                        "sdyk-user/auth/saveOrUpdateUserSkill/v304/saveOrUpdateUserSkill.shtml",
                        2,
                        params,
                        callBack);
    }
}
