/*
 * Opens the me tab, the fourth child of the tab bar, and checks the profile shown from the server.
 * Skills are hidden while the user has none. After skills are set on the server user and the
 * activity goes through a full stop and restart, the row must show them. Each row then starts its
 * screen, compared by simple class name.
 */
package com.lanratra.sdyijiaoliao.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab shows the profile and each row opens its screen. */
public class MyPageTest extends AppTestBase {

    @Test
    public void showsProfileAndOpensRows() throws Exception {
        User me = MainTestHelper.login(server, "张三");
        ActivityController<TabMainActivity> screen = Robolectric.buildActivity(TabMainActivity.class).setup();
        TabMainActivity main = screen.get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.tv_person_nick) != null
                && "张三".equals(((TextView) main.findViewById(R.id.tv_person_nick)).getText().toString()));
        TextView skills = main.findViewById(R.id.tv_skills_1);
        assertEquals(View.GONE, skills.getVisibility());
        me.skillNames = "Java,安卓";
        // The skills are changed only on the server, so they can appear only after the page loads
        // again; the full pause-to-resume cycle is expected to bring that about.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> "Java,安卓".equals(skills.getText().toString()));
        assertEquals(View.VISIBLE, skills.getVisibility());

        int[] rows = {R.id.tv_person_nick, R.id.rl_wallet, R.id.rl_shoucang, R.id.rl_work, R.id.rl_setting, R.id.im_erweima};
        String[] screens = {"UserInfoActivity", "MakeMoneytoBankActivity", "MyCollectionActivity", "MyWorkActivity",
                "SettingActivity", "MyErWeiMaAcitivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getShortClassName can still hold a package, so everything up to the last dot is
            // stripped.
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getShortClassName()
                    .replaceAll(".*\\.", ""));
        }
    }
}
