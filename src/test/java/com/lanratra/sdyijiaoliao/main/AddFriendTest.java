/*
 * Finds a second user by searching from the add-friend hub, then adds and deletes them on their
 * profile. Two accounts are prepared through MainTestHelper, and the second one's name is the
 * search text. Each screen is built from the intent the previous screen started. Polling on view
 * visibility confirms each server round trip.
 */
package com.lanratra.sdyijiaoliao.main;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.addfriend.activity.AddFriendActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.SearFriendActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Find a user by search from the add-friend hub, add them as a friend, then delete them. */
public class AddFriendTest extends AppTestBase {

    @Test
    public void searchAddAndDeleteFriend() throws Exception {
        // MainTestHelper prepares the acting account and a second account whose name is searched
        // for below.
        MainTestHelper.login(server, "我");
        MainTestHelper.user(server, "李四");
        Activity hub = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        hub.findViewById(R.id.layout_serch_friend).performClick();
        // The search screen is built from the intent the hub started when its search row was
        // clicked.
        SearFriendActivity search = Robolectric.buildActivity(SearFriendActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.ev_search_friend);
        box.setText("李四");
        // The search is run by the keyboard's search action, not by a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.lv_search_friend);
        // Results arrive asynchronously, and exactly one match is expected for the name.
        waitFor(() -> list.getCount() == 1);

        shadowOf(list).performItemClick(0);
        // The profile screen is built from the intent started by clicking the single result.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        View add = profile.findViewById(R.id.btn_add_friend), del = profile.findViewById(R.id.btn_del_friend);
        TextView nickname = profile.findViewById(R.id.tv_profile_nickname);
        // The profile is ready only once the add button is visible and the nickname has loaded.
        waitFor(() -> add.getVisibility() == View.VISIBLE && nickname.getText().length() > 0);
        assertEquals("李四", nickname.getText().toString());
        add.performClick();
        // After adding, the delete button must be shown and the add button removed from the
        // layout.
        waitFor(() -> del.getVisibility() == View.VISIBLE && add.getVisibility() == View.GONE);
        del.performClick();
        // After deleting, the add button must be shown again, which closes the round trip.
        waitFor(() -> add.getVisibility() == View.VISIBLE);
    }
}
