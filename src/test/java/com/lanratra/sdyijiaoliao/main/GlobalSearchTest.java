/*
 * Finds a friend and a team by global search and opens each chat. A received message makes the
 * friend a recent contact, and a team with both users is put in the IM store. The messages tab's
 * search entry starts GlobalSearchActivity. For each key, the loop types it, waits for results,
 * finds the matching row through position, and clicks it. It then checks that the chat intent's
 * URI contains the friend's id or the team id.
 */
package com.lanratra.sdyijiaoliao.main;

import android.widget.EditText;
import android.widget.ListView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.GlobalSearchActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search from the messages tab finds a friend and a team and opens their chats. */
public class GlobalSearchTest extends AppTestBase {

    @Test
    public void findsFriendAndTeam() throws Exception {
        User me = MainTestHelper.login(server, "我");
        User friend = MainTestHelper.user(server, "赵六");
        ImStore.get().receiveMessage(MessageBuilder.createTextMessage(friend.id, SessionTypeEnum.P2P, "在吗"), friend.id);
        ImStore.get().putTeam("t900", "设计组", TeamTypeEnum.Advanced, Arrays.asList(me.id, friend.id), "", "");

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // The search entry is waited for, because it may not exist right after setup.
        waitFor(() -> main.findViewById(R.id.nim_kit_recent_search) != null);
        main.findViewById(R.id.nim_kit_recent_search).performClick();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.et_global_search);
        ListView list = search.findViewById(R.id.lv_search_result);

        String[] keys = {"赵", "设计"};
        String[] names = {"赵六", "设计组"};
        String[] opened = {friend.id, "t900"};
        for (int i = 0; i < keys.length; i++) {
            box.setText(keys[i]);
            waitFor(() -> list.getCount() > 0);
            int row = position(list, names[i]);
            shadowOf(list).performItemClick(row);
            String chat = shadowOf(search).getNextStartedActivity().toUri(0);
            assertTrue(chat, chat.contains(opened[i]));
        }
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // populateItems makes the shadow list build its rows, so getChildAt returns a row to
            // search; a name found on no row ends in an AssertionError.
            shadowOf(list).populateItems();
            if (shownText(list.getChildAt(i), name) != null) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
