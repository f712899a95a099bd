/*
 * Wraps the moments-feed requests: loading the feed or one user's posts, liking, commenting,
 * deleting posts, likes and comments, checking friendship and fetching user details. Each method
 * builds a string map and hands it to RequestManager's asynchronous request with the same mode
 * value 2. Results come back only through the caller's callback. The class holds no state, so its
 * methods may be called in any order.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.community.bean.CommentConfig;
import com.lanratra.sdyijiaoliao.community.bean.FavortItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/**
 * Desc:朋友圈相关model
 */
public class CircleModel {
    /**
     * Page size is fixed at 10. The page number is converted to text as is, so the caller decides
     * whether counting starts at 0 or 1.
     */
    public void loadData(Context context, int page, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", "10");

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-big-data/auth/selectDisplayInfoList/v304/getDisplayInfoById.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Deleting a post, a like and a comment all post to the same delete endpoint and differ only
     * by the type field, so the three methods must keep their type codes distinct.
     */
    public void deleteCircle(Context context, String circleId, String userId, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayId", circleId);
        params.put("type", "1");    // 1代表删除动态
        params.put("userId", userId);

        Log.e("params", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/deleteDisplayInfo/v304/deleteDisplayInfo.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Likes and comments share one endpoint and are told apart by responseType. A like takes both
     * user ids from the item rather than from the logged-in user.
     */
    public void addFavort(Context context, FavortItem item, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayId", item.getDisplayId());
        params.put("responseType", "0");    // 0点赞 1评论
        params.put("fromUserId", item.getFromUserId());
        params.put("toUserId", item.getToUserId());
        Log.e("params", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/addDisplayResponse/v304/addDisplayResponseInfoById.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * The like's own id goes in displayResponseId. The user id is the item's fromUserId, which is
     * not necessarily the current user.
     */
    public void deleteFavort(Context context, FavortItem item, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayId", item.getDisplayId());
        params.put("type", "2");    // 2代表删除点赞
        params.put("userId", item.getFromUserId());
        params.put("displayResponseId", item.getId());
        Log.e("params", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/deleteDisplayInfo/v304/deleteDisplayInfo.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * The sender is always the current user. The receiver comes from commentConfig.replyUser,
     * which must not be null, or this throws before any request is sent.
     */
    public void addComment(Context context, String content, CommentConfig commentConfig, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayId", commentConfig.displayId);
        params.put("responseType", "1");    // 0点赞 1评论
        params.put("fromUserId", Utils.getUserId(context));
        params.put("toUserId", commentConfig.replyUser.getId());
        params.put("responseDesc", content);
        Log.e("params", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/addDisplayResponse/v304/addDisplayResponseInfoById.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Unlike deleteFavort, the user id here is the current user's. The shared delete endpoint is
     * given both the comment id and the id of its post.
     */
    public void deleteComment(Context context, String commentId, String circleId, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayId", circleId);
        params.put("type", "3");    // 3代表删除评论
        params.put("userId", Utils.getUserId(context));
        params.put("displayResponseId", commentId);
        Log.e("params", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/deleteDisplayInfo/v304/deleteDisplayInfo.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Same paging as loadData, with a page size of 10, but limited to the posts of the given
     * userId.
     */
    public void getUserCommunity(Context context, String userId, int page, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", page + "");
        params.put("pageSize", "10");

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/getUserDisplayOccasionList/v304/getUserDisplayListInfoByUserId.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Sends both ids as given; the friendship answer arrives only as the string passed to the
     * callback.
     */
    public void isFriend(Context context, String fromId, String toId, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromId", fromId);
        params.put("toId", toId);

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-chat/auth/checkIsFriend/v304/checkIsFriend.shtml"
                        , 2, params, loadDataCallBack);
    }

    public void getUserInfo(Context context, String userId, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/findUserInfo/v304/findUserInfo.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Unlike getUserCommunity, the user id sent here is always the current user's, not the post
     * owner's.
     */
    public void getSingleCircle(Context context, String itemId, ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utils.getUserId(context));
        params.put("displayId", itemId);

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/getDisplayOccasionInfo/v304/getUserDisplayListInfoByUserId.shtml"
                        , 2, params, loadDataCallBack);
    }
}
