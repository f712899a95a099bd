/*
 * Drives the contact-info and read-receipt screens through the chat UI. Each test registers users,
 * logs one in and opens a chat with the ChatTestBase helpers. It then taps into the next screen
 * and builds that screen from the intent the previous one started. Each action is followed by a
 * wait for the reply before asserting both the shown text and the server or IM state behind it.
 */
package com.lanratra.sdyijiaoliao.session;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.session.action.ContactInfoAction;
import com.lanratra.sdyijiaoliao.view.session.activity.AckMsgInfoActivity;
import com.lanratra.sdyijiaoliao.view.session.activity.MessageInfoActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A contact's info from the P2P chat (friend state, blocking, a group chat), a team message's read receipts. */
public class ContactInfoTest extends ChatTestBase {

    @Test
    public void blocksThePeerAndStartsAGroupChat() throws Exception {
        UserPaths.User a = user("老张"), b = user("小李");
        logIn(a);
        MessageActivity chat = openP2P(b.id);
        tap(chat, ContactInfoAction.class);
        // The info screen is built from the intent the chat started, so it reads exactly the
        // extras the chat put there.
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, started(chat)).setup().get();
        TextView state = (TextView) info.findViewById(R.id.tv_friend_state);
        // The friend-state text stays empty until the reply arrives, so waiting for any text
        // orders the assertion after that reply.
        waitFor(() -> state.length() > 0);
        assertEquals("你们还不是好友", state.getText().toString());

        info.findViewById(R.id.btn_black).performClick();
        waitFor(() -> "已屏蔽".equals(state.getText().toString()));
        // Checks that the block reached the server as well as the label.
        assertTrue(server.company.blocked(a.id, b.id));

        info.findViewById(R.id.btn_create_team).performClick();
        Intent team = started(info);
        assertEquals(MessageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(SessionTypeEnum.Team, team.getSerializableExtra(MessageActivity.EXTRA_TYPE));
        // The account extra of a team chat intent is the new team id, which is then used to query
        // the IM store.
        String tid = team.getStringExtra(MessageActivity.EXTRA_ACCOUNT);
        // The team name is both users' names joined by a comma, a first then b, and the team has
        // exactly those two members.
        assertEquals("老张,小李", ImStore.get().queryTeamBlock(tid).getName());
        assertEquals(2, ImStore.get().queryMemberListBlock(tid).size());
    }

    @Test
    public void teamMessageTipListsWhoHasRead() throws Exception {
        UserPaths.User me = user("老张"), b = user("小李"), c = user("小赵");
        // Three members: me as owner, b and c. With only b marked as read below, c is the one
        // unread, which gives the 1 in both "1人未读" and "未读(1)".
        CompanyPaths.Group g = server.company.createGroup(me.id, "战队", Arrays.asList(b.id, c.id));
        logIn(me);
        MessageActivity chat = openTeam(g.tId);
        ((EditText) chat.findViewById(com.netease.nim.uikit.R.id.nim_kit_input)).setText("明天开会");
        chat.findViewById(com.netease.nim.uikit.R.id.nim_kit_send).performClick();
        List<IMMessage> sent = ImStore.get().queryMessageListBlock(g.tId, SessionTypeEnum.Team, 0);
        // Takes the last entry of the session's list as the message just sent and records b's read
        // receipt for it.
        ImStore.get().readTeamMessage(sent.get(sent.size() - 1).getUuid(), b.id);

        // A second chat is opened so that its rows are laid out after the receipt exists.
        chat = openTeam(g.tId);
        TextView tip = (TextView) row(chat, MsgViewHolderText.class).findViewById(com.netease.nim.uikit.R.id.nim_kit_msg_ack);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("1人未读", tip.getText().toString());
        tip.performClick();
        AckMsgInfoActivity ack = Robolectric.buildActivity(AckMsgInfoActivity.class, started(chat)).setup().get();
        ListView members = (ListView) ack.findViewById(R.id.lv_ack_members);
        waitFor(() -> members.getAdapter() != null);
        assertEquals("未读(1)", ((TextView) ack.findViewById(R.id.tv_ack_unread)).getText().toString());
        assertEquals(Arrays.asList("小赵"), names(members));
        ack.findViewById(R.id.tv_ack_read).performClick();
        // The read tab changes the same list's contents with no wait in between, so this check
        // needs the switch to happen inside the click.
        assertEquals(Arrays.asList("小李"), names(members));
    }

    private static List<Object> names(ListView list) {
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        return names;
    }
}
