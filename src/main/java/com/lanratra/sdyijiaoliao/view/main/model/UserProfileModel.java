/*
 * Builds request parameters for profile and friend actions and sends each one asynchronously
 * through the shared RequestManager, using a relative endpoint path. The caller's ReqCallBack
 * receives the raw response string, and parsing is left to the caller. The userId field is set
 * through the constructor or setUserId and is read only by loadData and delFriend. getData and
 * loadDataAI instead read the logged-in id from Utils.getUserId.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;

public class UserProfileModel implements Serializable {

    /**
     * Stays null after the no-argument constructor until setUserId is called. If it is still null,
     * loadData and delFriend put a null value into their parameter map.
     */
    private String userId;

    public UserProfileModel(String userId) {
        this.userId = userId;
    }

    public UserProfileModel() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /***
     * 获取个人信息
     */
    public void getData(Context context, ReqCallBack<String> callBack){
        // Ignores the userId field and sends the id stored for the current login instead.
        String userId = Utils.getUserId(context);
        HashMap<String,String> params = new HashMap();
        params.put("userId",userId);
        RequestManager.getInstance(context).requestAsyn(context,"sdyk-user/auth/findUserInfo/v304/findUserInfo.shtml",
                2,params,callBack);
    }

    /**
     * 获取用户信息
     */
    public void loadData(Context context, ReqCallBack<String> callBack) {
        HashMap<String,String> params = new HashMap();
        // Unlike getData, this sends the field, so it fetches whichever user the model was built
        // or set for.
        params.put("userId",userId);
        RequestManager.getInstance(context).requestAsyn(context,"sdyk-user/auth/findUserInfoForFriend/v304/findUserInfoForFriend.shtml",
                2,params,callBack);
    }

    /**
     * 添加好友
     * @param fromId 自己的用户id
     * @param frindId 要添加的好友id
     */
    public void addFriend(Context context,String fromId,String frindId,String sourceType,ReqCallBack<String> callBack){
        HashMap<String,String> params = new HashMap();
        params.put("fromId",fromId);
        params.put("toId",frindId);
        // The type is fixed at "1" for every add request. sourceType is forwarded unchanged from
        // the caller.
        params.put("type","1");
        params.put("sourceType",sourceType);
        RequestManager.getInstance(context).requestAsyn(context,"sdyk-chat/auth/addFriend/v304/addFriend.shtml",
                2,params,callBack);
    }

    /**
     * Uses the same fromId/toId keys as addFriend, so the two ids must be given in the same order.
     */
    public void isFriend(Context context,String fromId,String frindId,ReqCallBack<String> callBack){
        HashMap<String,String> params = new HashMap();
        params.put("fromId",fromId);
        params.put("toId",frindId);
        RequestManager.getInstance(context).requestAsyn(context,"sdyk-chat/auth/checkIsFriend/v304/checkIsFriend.shtml",
                2,params,callBack);

    }

    /**
     * 解除好友
     */
    public void delFriend(Context context,String otherId,ReqCallBack<String> callBack){
        HashMap<String,String> params = new HashMap();
        // The caller's otherId goes out as fromId, and the stored userId field goes out as toId.
        params.put("fromId",otherId);
        params.put("toId",userId);
        RequestManager.getInstance(context).requestAsyn(context,"sdyk-chat/auth/delFriend/v304/delFriend.shtml",
                2,params,callBack);
    }

    public void loadDataAI(Context context, ReqCallBack<String> callBack) {
        HashMap<String,String> map = new HashMap<>();
        // Asks for the first page with a page size of one, keyed by the logged-in user's id.
        map.put("pageNum","1");
        map.put("pageSize","1");
        map.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-big-data/getUserInfoForFriend/v304/getUserInfoForFriendAI.shtml",
                2,map,callBack);
    }
}
