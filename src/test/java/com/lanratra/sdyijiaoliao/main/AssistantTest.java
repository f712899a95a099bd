/*
 * Drives the assistant screen against the test backend in two scenarios. The first makes a friend
 * request on the server and waits for it to appear as an unread system message. It then taps the
 * message to check that the chat intent names the requester, and polls the server until no message
 * is unread. The second seeds one item more than a 20-row page, then uses pullToEnd on the
 * system-message tab and the to-do tab to show that the last item loads on pull-up.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanratra.backend.MainPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.AssistantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assistant lists a system message; tapping it marks it read and opens the linked chat. */
public class AssistantTest extends AppTestBase {

    @Test
    public void systemMessageOpensLinkedPage() throws Exception {
        User me = MainTestHelper.login(server, "我");
        User other = MainTestHelper.user(server, "王五");
        // The request is made on the server, so the assistant has to fetch it as a system message
        // when it opens.
        post(server, "sdyk-chat/auth/addFriend/v304/addFriend.shtml", "fromId", other.id, "toId", me.id,
                "type", "1", "sourceType", "21");

        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        View root = assistant.getWindow().getDecorView();
        waitFor(() -> shownText(root, "王五添加你为好友") != null);
        View unread = assistant.findViewById(R.id.im_unread_icon);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assistant.findViewById(R.id.rl_system_msg).performClick();
        Intent chat = shadowOf(assistant).getNextStartedActivity();
        assertTrue(chat.toUri(0), chat.toUri(0).contains(other.id));

        assistant.findViewById(R.id.tv_system_msg).performClick();
        // Read state is checked on the server, by polling until the reply carries unReadNum "0".
        // The lambda cannot throw a checked exception, so a failed request becomes an
        // AssertionError.
        waitFor(() -> {
            try {
                return post(server, "sdyk-chat/auth/findSystemMsg/v304/findSystemMsg.shtml", "userId", me.id)
                        .contains("\"unReadNum\":\"0\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** System messages and to-dos longer than one page (20) load the rest when pulled up at the list's end. */
    @Test
    public void listsLoadMore() throws Exception {
        User me = MainTestHelper.login(server, "乙方");
        User client = MainTestHelper.user(server, "甲方");
        for (int i = 0; i < 21; i++) {
            MainPaths.of(server).push(me.id, "通知", "通知" + i, 7, "{}", client.id);
            Market.Contract c = new Market.Contract();
            c.id = server.market.newId();
            c.contractName = "合同" + i;
            c.fromId = client.id;
            c.toId = me.id;
            // Each contract names me as toId, and the to-do tab is expected to list all 21 of
            // them.
            c.status = 6;
            server.market.contracts.put(c.id, c);
        }
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        pullToEnd(assistant);
        assistant.findViewById(R.id.tv_will_do_thing).performClick();
        pullToEnd(assistant);
    }

    private static void pullToEnd(AssistantActivity assistant) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // The list is matched by id plus isShown, because the to-do tab's list is found by the
        // same id. It must hold 20 rows, a full first page, and the one-element array lets the
        // lambda hand out the view it found.
        waitFor(() -> (list[0] = (RecyclerView) firstView(assistant.getWindow().getDecorView(), v -> v.getId() == R.id.rc_system_push && v.isShown())) != null
                && list[0].getAdapter().getItemCount() == 20);
        list[0].scrollToPosition(19);
        View pull = (View) list[0].getParent();
        drag(pull, 400, 100);
        // 21 rows means the one extra item arrived as a second page.
        waitFor(() -> list[0].getAdapter().getItemCount() == 21);
    }
}
