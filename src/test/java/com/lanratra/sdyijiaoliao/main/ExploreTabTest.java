/*
 * Drives the explore tab of TabMainActivity with a fresh project in my industry. The me tab is
 * opened first so that my industries reach the LoginInfo preferences. The explore tab must then
 * show the new-project tip, each row must start its screen, the tip must be gone after those
 * visits, and one row only toasts. A scan result fed back by hand opens ComfirmWebLogin, whose
 * confirm records my login for the key on the server. With the endpoint made to fail, the screen
 * stays open and toasts the server's message.
 */
package com.lanratra.sdyijiaoliao.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.Market;
import com.lanratra.backend.MainPaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.login.ComfirmWebLogin;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The explore tab shows a new project in my industry, opens its screens, and confirms a web login by QR. */
public class ExploreTabTest extends AppTestBase {

    @Test
    public void tipsRowsAndQrWebLogin() throws Exception {
        User me = MainTestHelper.login(server, "我");
        // The profile's industry string and the project's first industry share the code "101",
        // which is what the tip check relies on.
        me.industryNames = "101==软件开发";
        Market.Project p = new Market.Project();
        p.id = server.market.newId();
        p.releaseUserId = MainTestHelper.user(server, "甲方").id;
        p.projName = "商城App";
        p.projFirstIndustryId = "101";
        p.status = 2;
        p.releaseTime = System.currentTimeMillis();
        server.market.projects.put(p.id, p);

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        tabs.getChildAt(3).performClick(); // my page loads the profile (and my industries)
        // The explore tab is opened only after the industry string has been saved, so its tip
        // check does not race the profile load.
        waitFor(() -> "101==软件开发".equals(main.getSharedPreferences("LoginInfo", 0).getString("industry", "")));
        tabs.getChildAt(2).performClick();
        waitFor(() -> main.findViewById(R.id.tv_new_project_tips).getVisibility() == View.VISIBLE);

        int[] rows = {R.id.rl_find_project, R.id.rl_find_person, R.id.rl_yaoyiyao, R.id.rl_company};
        String[] screens = {"FindProjectActivity", "FindPersonnelActivity", "ShakeActivity", "CompanyActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Rows and screen names are paired by index and compared by simple class name.
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(View.GONE, main.findViewById(R.id.tv_new_project_tips).getVisibility());
        main.findViewById(R.id.rl_kanyikan).performClick();
        assertEquals("努力开发中", ShadowToast.getTextOfLatestToast());

        // Camera permission is granted up front, so tapping scan starts an activity for a result
        // that the test can take.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.rl_saoyisao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanner's reply is handed back by hand, with the scanned text under "codedContent".
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "web-key-1"));
        ComfirmWebLogin confirm = Robolectric.buildActivity(ComfirmWebLogin.class, shadowOf(main).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.btn_confrim_login).performClick();
        waitFor(() -> me.id.equals(MainPaths.of(server).webLogin("web-key-1")));
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        // a key the server refuses: the confirm screen stays open and shows the server's message
        server.on("sdyk-user/loginforScanQrCode/v304/loginforScanQrCode.shtml", req -> {
            // The handler throws for this endpoint, so the second confirm gets the Fail message
            // instead of a login.
            throw new BackendServer.Fail("二维码已失效");
        });
        main.findViewById(R.id.rl_saoyisao).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "web-key-2"));
        ComfirmWebLogin refused = Robolectric.buildActivity(ComfirmWebLogin.class, shadowOf(main).getNextStartedActivity()).setup().get();
        refused.findViewById(R.id.btn_confrim_login).performClick();
        waitForReplies();
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
    }
}
