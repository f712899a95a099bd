/*
 * Wraps the three requests behind AI team building. It reuses ProfileModel for the leader's
 * profile and MessageInfoModel for group creation, and results reach the caller only through the
 * callback it passes.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import android.content.Context;

import com.lanratra.sdyijiaoliao.bean.AIGroupMember;
import com.lanratra.sdyijiaoliao.bean.GroupchatItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.session.model.MessageInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AI组队：队长（自己）的资料、推荐的队员、用选中的成员建群
 */
public class AIGroupModel {

    /**
     * 推荐队员的人数
     */
    private static final int MEMBER_COUNT = 4;

    public void getUserInfo(Context context, ReqCallBack<String> callBack) {
        new ProfileModel().getUserInfo(context, callBack);
    }

    /**
     * 推荐队员：与推荐好友相同的推荐接口，取第一页
     */
    public void getGroupMembers(Context context, ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // With page 1 and a page size of MEMBER_COUNT, the request asks for one page of four
        // recommended members for the current user.
        params.put("pageSize", String.valueOf(MEMBER_COUNT));
        params.put("userId", Utils.getUserId(context));
        RequestManager.getInstance(context).requestAsyn(context, "sdyk-big-data/getUserInfoForFriend/v304/getUserInfoForFriendAI.shtml", 2, params, callBack);
    }

    /**
     * 建群：与聊天信息页发起群聊相同的请求。members第一个是队长（自己）。
     */
    public void ctreatGroup(Context context, List<AIGroupMember> members, ReqCallBack<String> callBack) {
        List<GroupchatItem> items = new ArrayList<>();
        // List order is kept, so whoever is first in members is first in the group request. Each
        // member's nickName becomes the item's name, and an empty list sends an empty group.
        for (AIGroupMember member : members) {
            GroupchatItem item = new GroupchatItem();
            item.setId(member.getId());
            item.setName(member.getNickName());
            item.setHeadPic(member.getHeadpic());
            items.add(item);
        }
        new MessageInfoModel().ctreatGroup(context, items, callBack);
    }
}
