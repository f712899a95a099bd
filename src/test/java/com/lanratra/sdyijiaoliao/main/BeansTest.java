/*
 * Checks the earn-beans tab of the assistant. The first sign-in turns the button to its signed-in
 * text and toasts a 20-bean reward. A freshly built assistant must still show it signed in, and
 * each task button must start its own screen.
 */
package com.lanratra.sdyijiaoliao.main;

import android.widget.Button;

import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.AssistantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The assistant's earn-beans tab signs in once a day; its task buttons open their screens. */
public class BeansTest extends AppTestBase {

    @Test
    public void dailySignInAndTasks() throws Exception {
        MainTestHelper.login(server, "我");
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assistant.findViewById(R.id.tv_earn_bean).performClick();
        // The button exists only once the tab's content is in place, so null is checked before its
        // text; the expected text at first is the not-yet-signed label.
        waitFor(() -> assistant.findViewById(R.id.btn_signin) != null
                && "签到".equals(((Button) assistant.findViewById(R.id.btn_signin)).getText().toString()));
        Button signIn = assistant.findViewById(R.id.btn_signin);
        signIn.performClick();
        waitFor(() -> "已签到".equals(signIn.getText().toString()));
        assertEquals("恭喜你，赚到了20个豆子", ShadowToast.getTextOfLatestToast());

        // A new activity loads the state again, so the signed-in label here shows that the sign-in
        // was kept, not just set on the old button.
        AssistantActivity again = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        again.findViewById(R.id.tv_earn_bean).performClick();
        waitFor(() -> again.findViewById(R.id.btn_signin) != null
                && "已签到".equals(((Button) again.findViewById(R.id.btn_signin)).getText().toString()));

        int[] tasks = {R.id.btn_auth, R.id.btn_make_deal, R.id.btn_resume, R.id.btn_share};
        String[] screens = {"RealNameAuthActivity", "FindProjectActivity", "ModifyResumeActivity", "CommunitiActivity"};
        for (int i = 0; i < tasks.length; i++) {
            again.findViewById(tasks[i]).performClick();
            // The two arrays are paired by index, and replaceAll strips the package, so
            // "x.y.FindProjectActivity" is compared as "FindProjectActivity".
            assertEquals(screens[i], shadowOf(again).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
        }
    }
}
