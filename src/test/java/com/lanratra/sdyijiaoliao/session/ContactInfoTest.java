package com.lanratra.sdyijiaoliao.session;

import android.content.Intent;
import android.widget.TextView;

import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.session.action.ContactInfoAction;
import com.lanratra.sdyijiaoliao.view.session.activity.MessageInfoActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: a contact's info from the P2P chat: friend state, blocking the peer, a group chat with the peer. */
public class ContactInfoTest extends ChatTestBase {

    @Test
    public void blocksThePeerAndStartsAGroupChat() throws Exception {
        UserPaths.User a = user("老张"), b = user("小李");
        login(a);
        MessageActivity chat = openP2P(b.id);
        tap(chat, ContactInfoAction.class);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, started(chat)).setup().get();
        TextView state = (TextView) info.findViewById(R.id.tv_friend_state);
        waitFor(() -> state.length() > 0);
        assertEquals("你们还不是好友", state.getText().toString());

        info.findViewById(R.id.btn_black).performClick();
        waitFor(() -> "已屏蔽".equals(state.getText().toString()));
        assertTrue(server.company.blocked(a.id, b.id));

        info.findViewById(R.id.btn_create_team).performClick();
        Intent team = started(info);
        assertEquals(MessageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(SessionTypeEnum.Team, team.getSerializableExtra(MessageActivity.EXTRA_TYPE));
        String tid = team.getStringExtra(MessageActivity.EXTRA_ACCOUNT);
        assertEquals("老张,小李", ImStore.get().queryTeamBlock(tid).getName());
        assertEquals(2, ImStore.get().queryMemberListBlock(tid).size());
    }
}
