// Stand-in for the IM UI kit's contact provider (NimUIKit.getContactProvider()), written from this project's
// callers. The SDK stand-in keeps no friend list: my buddies are the users I have P2P chats with.
package com.netease.nim.uikit.api.model.contact;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactProvider {

    public List<UserInfo> getUserInfoOfMyFriends() {
        List<UserInfo> friends = new ArrayList<>();
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recents == null) {
            return friends;
        }
        for (RecentContact r : recents) {
            if (r.getSessionType() == SessionTypeEnum.P2P && !"assistant".equals(r.getContactId())) {
                friends.add(NimUIKit.getUserInfoProvider().getUserInfo(r.getContactId()));
            }
        }
        return friends;
    }
}
