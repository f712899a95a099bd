/*
 * Sends chat requests to the server: blocking or unblocking a user, checking a friendship and
 * creating a group from chosen members. Each request builds a form map and hands it to
 * RequestManager asynchronously, and the reply goes to the caller's callback. Group creation turns
 * the member list into three comma-joined strings: a name capped at 64 characters, all member ids
 * and at most nine avatar links.
 */
package com.lanratra.sdyijiaoliao.view.session.model;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.bean.GroupchatItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageInfoModel {

    /**
     * makeFriendToBlack and isFrieds read the current user id from this context, so setContext
     * must be called before them; ctreatGroup uses its own context argument instead.
     */
    private Context context;

    public MessageInfoModel() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 屏蔽，取消屏蔽好友
     *
     * @param toId
     * @param operatorType
     * @param reqCallBack
     */
    public void makeFriendToBlack(String toId, String operatorType, ReqCallBack<String> reqCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Utils.getUserId(context));
        map.put("targetUserId", toId);
        // relationType is always 1 here; the caller's operatorType chooses between blocking and
        // unblocking.
        map.put("relationType", "1");
        map.put("operatorType", operatorType);
        RequestManager.getInstance(context).requestAsyn(context,
                "sdyk-chat/auth/setSpecialRelation/v304/setSpecialRelation.shtml",
                2,
                map,
                reqCallBack);
    }

    /**
     * 判断是否为好友
     */
    public void isFrieds(String toId, ReqCallBack<String> reqCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("fromId", Utils.getUserId(context));
        map.put("toId", toId);
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/checkIsFriend/v304/checkIsFriend.shtml",
                2,
                map,
                reqCallBack);
    }

    public void ctreatGroup(Context context, List<GroupchatItem> items, ReqCallBack<String> reqCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("groupName", initGroupName(items));
        map.put("groupOwnId", Utils.getUserId(context));
        map.put("members", ids(items));
        map.put("membersPicUrl", icons(items));
        map.put("msg", "1");
        map.put("groupType", "1");
        Log.e("create group params", map.toString());
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-chat/auth/createGroup/v304/createGroup.shtml",
                2,
                map,
                reqCallBack);
    }

    private String initGroupName(List<GroupchatItem> items) {
        StringBuilder sb = new StringBuilder();
        // A null list yields an empty name.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i).getName());
                sb.append(",");
            }
            // Example: 70 characters of names and commas keep the first 61 and add "...", which
            // gives exactly 64; "A,B," is 4 characters, so only its trailing comma is dropped,
            // which gives "A,B".
            if (sb.length() > 64) {// 超过64个字符时截断并以省略号结尾
                sb.replace(61, sb.length(), "...");
            } else {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
        }
        return sb.toString();
    }

    private String ids(List<GroupchatItem> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i).getId());
                sb.append(",");
            }
            // Drops the comma after the last id, so ids a, b and c give "a,b,c".
            sb.replace(sb.length() - 1, sb.length(), "");
        }

        return sb.toString();
    }

    private String icons(List<GroupchatItem> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            // Only the first nine avatars are sent, so a 12-member list contributes nine links
            // while all 12 ids still go into members.
            int size = items.size() > 9 ? 9 : items.size();
            for (int i = 0; i < size; i++) {
                sb.append(items.get(i).getHeadPic());
                sb.append(",");
            }
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString();
    }
}
