package com.lanratra.sdyijiaoliao.main;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the "me" tab shows the profile and each row opens its screen. */
public class MyPageTest extends AppTestBase {

    @Test
    public void showsProfileAndOpensRows() throws Exception {
        User me = MainTestHelper.login(server, "张三");
        me.skillNames = "Java,安卓";
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.tv_person_nick) != null
                && "张三".equals(((TextView) main.findViewById(R.id.tv_person_nick)).getText().toString()));
        assertEquals("Java,安卓", ((TextView) main.findViewById(R.id.tv_skills_1)).getText().toString());

        int[] rows = {R.id.tv_person_nick, R.id.rl_wallet, R.id.rl_shoucang, R.id.rl_work, R.id.rl_setting, R.id.im_erweima};
        String[] screens = {"UserInfoActivity", "MakeMoneytoBankActivity", "MyCollectionActivity", "MyWorkActivity",
                "SettingActivity", "MyErWeiMaAcitivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getShortClassName()
                    .replaceAll(".*\\.", ""));
        }
    }
}
