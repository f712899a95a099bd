/*
 * Puts a friend request into the IM store as a system message and drives the system message
 * screen. One test checks that the sender's name and the request text show, that loading the
 * screen leaves no unread system messages, and that tapping the row starts a profile screen for
 * the sender's id. The other test presses "忽略" and checks both the stored status and that the
 * server still has the two users unfriended.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanratra.backend.MainPaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.contact.activity.SystemMessageActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A friend request shows under "新的朋友", is marked read, and opens the sender to add back or is ignored. */
@Config(qualifiers = "w360dp-h640dp")
public class NewFriendsTest extends AppTestBase {

    @Test
    public void showsRequestAndOpensSender() throws Exception {
        CommunityTestHelper.login(server, "被加的人");
        User asker = CommunityTestHelper.user(server, "求加好友");
        // The message is stored before the screen is built, so it is already present on the first
        // load.
        ImStore.get().receiveSystemMessage(new SystemMessage(asker.id, "请求添加你为好友", System.currentTimeMillis()));

        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> CommunityTestHelper.frames() && shownText(root, "求加好友") != null && shownText(root, "请求添加你为好友") != null);
        // This is checked only after the rows show: loading the screen must leave the unread count
        // at 0.
        assertEquals(0, ImStore.get().querySystemMessageUnreadCountBlock());

        ((ListView) screen.findViewById(R.id.system_msg_list)).getChildAt(0).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        // The regex strips everything up to the last dot, so only the simple class name is
        // compared and the package is ignored.
        assertEquals("UserProfileActivity", profile.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(asker.id, profile.getStringExtra("userId"));
    }

    @Test
    public void ignoresRequest() throws Exception {
        User me = CommunityTestHelper.login(server, "不想加的人");
        User asker = CommunityTestHelper.user(server, "被忽略的人");
        ImStore.get().receiveSystemMessage(new SystemMessage(asker.id, "请求添加你为好友", System.currentTimeMillis()));

        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the "忽略" button as well as the name, because the next line clicks it.
        waitFor(() -> CommunityTestHelper.frames() && shownText(root, "被忽略的人") != null && shownText(root, "忽略") != null);
        shownText(root, "忽略").performClick();
        waitFor(() -> CommunityTestHelper.frames() && shownText(root, "已忽略") != null);
        // querySystemMessagesBlock(0, 1) reads one message from offset 0; only one message was
        // received, so this is the ignored request.
        assertEquals(SystemMessageStatus.ignored, ImStore.get().querySystemMessagesBlock(0, 1).get(0).getStatus());
        // Ignoring must not make the pair friends on the server side.
        assertFalse(MainPaths.of(server).isFriend(me.id, asker.id));
    }
}
