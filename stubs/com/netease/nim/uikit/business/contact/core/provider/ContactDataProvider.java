// Stand-in for the IM UI kit's ContactDataProvider (the rows of a contact list for some item types),
// written from this project's callers. Item types: 1 buddies (the P2P chats), 2 all teams, 131073 work
// group teams, 131074 all teams, 131075 project teams (team rows all report item type 2), 4 chat
// messages that contain the query.
package com.netease.nim.uikit.business.contact.core.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactDataProvider {

    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** The rows for the query (all rows for an empty query; message rows only for a non-empty one). */
    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            switch (type) {
                case 1:
                    addBuddies(items, query);
                    break;
                case 2:
                case 131074:
                    addTeams(items, query, 0);
                    break;
                case 131073:
                    addTeams(items, query, 1);
                    break;
                case 131075:
                    addTeams(items, query, 2);
                    break;
                case 4:
                    addMessages(items, query);
                    break;
                default:
                    break;
            }
        }
        return items;
    }

    private static boolean matches(String query, String... texts) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        String q = query.toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static List<RecentContact> recents() {
        List<RecentContact> list = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        return list == null ? new ArrayList<RecentContact>() : list;
    }

    /**
     * In this stub, buddies are the users of recent P2P chats, skipping "assistant". The UI kit's
     * provider takes buddies from the friend list instead.
     */
    private void addBuddies(List<AbsContactItem> items, String query) {
        for (RecentContact r : recents()) {
            if (r.getSessionType() != SessionTypeEnum.P2P || "assistant".equals(r.getContactId())) {
                continue;
            }
            Contact c = buddy(r.getContactId());
            if (matches(query, c.name, c.id)) {
                items.add(new ContactItem(c, 1));
            }
        }
    }

    /** groupType 0: every team; otherwise the teams whose extension has that groupType. */
    private void addTeams(List<AbsContactItem> items, String query, int groupType) {
        List<Team> teams = NimUIKit.getTeamProvider().getAllTeams();
        if (teams == null) {
            return;
        }
        for (Team t : teams) {
            if (groupType != 0) {
                JSONObject ext = NimUIKitImpl.getTeamExtension(t);
                if (ext == null || ext.getIntValue("groupType") != groupType) {
                    continue;
                }
            }
            Contact c = new Contact(t.getId(), IContact.TYPE_TEAM, TextUtils.isEmpty(t.getName()) ? t.getId() : t.getName());
            if (matches(query, c.name, c.id)) {
                items.add(new ContactItem(c, 2));
            }
        }
    }

    private void addMessages(List<AbsContactItem> items, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        MsgService service = NIMClient.getService(MsgService.class);
        for (RecentContact r : recents()) {
            List<IMMessage> messages = service.queryMessageListBlock(r.getContactId(), r.getSessionType(), 0);
            if (messages == null) {
                continue;
            }
            for (IMMessage m : messages) {
                if (m.getMsgType() == MsgTypeEnum.text && matches(query, m.getContent())) {
                    Contact c;
                    if (r.getSessionType() == SessionTypeEnum.Team) {
                        Team t = NimUIKit.getTeamProvider().getTeamById(r.getContactId());
                        c = new Contact(r.getContactId(), IContact.TYPE_TEAM,
                                t == null || TextUtils.isEmpty(t.getName()) ? r.getContactId() : t.getName());
                    } else {
                        c = buddy(r.getContactId());
                    }
                    items.add(new MsgItem(c, m.getContent()));
                }
            }
        }
    }

    private static Contact buddy(String account) {
        return new Contact(account, IContact.TYPE_BUDDY, UserInfoHelper.getUserDisplayName(account));
    }

    private static final class Contact implements IContact {
        final String id;
        final int type;
        final String name;

        Contact(String id, int type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        @Override
        public String getContactId() {
            return id;
        }

        @Override
        public int getContactType() {
            return type;
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }
}
