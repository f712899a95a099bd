/*
 * Checks the recent-chat list on the messages tab. One incoming text from a friend must show as a
 * row with its text and set the first tab's badge to "1". A touch on the row must then start a
 * chat whose intent URI holds the friend's id.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab lists recent chats with the unread badge and opens a chat. */
public class MessagesTabTest extends AppTestBase {

    @Test
    public void receivedMessageShowsUnreadAndOpensChat() throws Exception {
        MainTestHelper.login(server, "我");
        User friend = MainTestHelper.user(server, "小王");
        ImStore.get().receiveMessage(MessageBuilder.createTextMessage(friend.id, SessionTypeEnum.P2P, "你好呀"), friend.id);

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        waitFor(() -> shownText(main.getWindow().getDecorView(), "你好呀") != null);
        // The row is found by the friend's name, and that view is what gets touched.
        View row = shownText(main.getWindow().getDecorView(), "小王");
        TextView badge = ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(0).findViewById(R.id.tv_tab_badge);
        assertEquals("1", badge.getText().toString());

        // A touch sent through the window, unlike performClick, goes through the list's own touch
        // handling.
        MainTestHelper.touch(row, false);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName(), chat.toUri(0).contains(friend.id));
    }
}
