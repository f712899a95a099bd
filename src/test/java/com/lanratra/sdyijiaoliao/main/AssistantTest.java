package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.view.View;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.AssistantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the assistant lists a system message; tapping it marks it read and opens the linked chat. */
public class AssistantTest extends AppTestBase {

    @Test
    public void systemMessageOpensLinkedPage() throws Exception {
        User me = MainTestHelper.login(server, "我");
        User other = MainTestHelper.user(server, "王五");
        MainTestHelper.post(server, "sdyk-chat/auth/addFriend/v304/addFriend.shtml", "fromId", other.id, "toId", me.id,
                "type", "1", "sourceType", "21");

        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        View root = assistant.getWindow().getDecorView();
        waitFor(() -> MainTestHelper.find(root, "王五添加你为好友") != null);
        View unread = assistant.findViewById(R.id.im_unread_icon);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assistant.findViewById(R.id.rl_system_msg).performClick();
        Intent chat = shadowOf(assistant).getNextStartedActivity();
        assertTrue(chat.toUri(0), chat.toUri(0).contains(other.id));

        assistant.findViewById(R.id.tv_system_msg).performClick();
        waitFor(() -> {
            try {
                return MainTestHelper.post(server, "sdyk-chat/auth/findSystemMsg/v304/findSystemMsg.shtml", "userId", me.id)
                        .contains("\"unReadNum\":\"0\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
