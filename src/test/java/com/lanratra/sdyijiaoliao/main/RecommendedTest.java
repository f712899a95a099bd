/*
 * Robolectric test of the people shown as recommendations on the main tab screen. It seeds a
 * logged-in user and two others on the fake server, starts the main tab screen and waits until
 * both names show. It then touches one name and checks the profile intent. Finally it touches the
 * other name with the flag set, picks the first dialog item, and checks that only that row goes
 * away.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** People the assistant recommends under the chat list: open one's profile, remove one. */
@Config(qualifiers = "w360dp-h1000dp")
public class RecommendedTest extends AppTestBase {

    @Test
    public void openAndRemoveRecommendation() throws Exception {
        MainTestHelper.login(server, "我");
        User kept = MainTestHelper.user(server, "推荐甲");
        MainTestHelper.user(server, "推荐乙");
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shownText(root, "推荐甲") != null && shownText(root, "推荐乙") != null);

        // A touch with the flag false starts the profile screen. Its intent carries the person's
        // server id and source type 43.
        MainTestHelper.touch(shownText(root, "推荐甲"), false);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(kept.id, profile.getStringExtra("userId"));
        assertEquals(43, profile.getIntExtra("sourceType", 0));

        // With the flag true the touch brings up a list dialog. The test relies on list position 0
        // being the action that removes the row.
        MainTestHelper.touch(shownText(root, "推荐乙"), true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> shownText(root, "推荐乙") == null);
        // The other recommendation must survive, so removal affects only the row that was touched.
        assertEquals(true, shownText(root, "推荐甲") != null);
    }
}
