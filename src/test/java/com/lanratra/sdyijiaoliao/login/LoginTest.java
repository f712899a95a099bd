/*
 * Drives the password and SMS-code login screens under Robolectric against the test server. Each
 * test registers an account with newUser, builds a screen, fills fields with type and presses
 * buttons with tap. tap returns only once a toast or a new screen appears. Each test then checks
 * the result through the latest toast or through follow, which asserts which activity was started
 * and builds it from the same intent, so screens are chained one from the next.
 */
package com.lanratra.sdyijiaoliao.login;

import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.MainActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.login.LoginWithPhone;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.netease.nimlib.ImStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with password and with an SMS code (WeChat login is in WechatLoginTest). */
public class LoginTest extends LoginTestBase {

    @Test
    public void passwordLoginReachesMainTabsAndIsKeptForNextStart() throws Exception {
        User u = newUser();
        // With no stored login, starting MainActivity must route to the password screen, and
        // follow builds that screen from the intent MainActivity started.
        LoginwithPassword login = follow(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginwithPassword.class);
        type(login, R.id.phoneNo, u.mobile);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.login);
        // follow fails the test unless the screen started after the login tap is TabMainActivity.
        follow(login, TabMainActivity.class);
        assertTrue(login.isFinishing());
        // The IM login finishes after the screen change, so the test polls until the IM store
        // reports this user's id as the logged-in account.
        waitFor(() -> u.id.equals(ImStore.get().getAccount()));

        // A second cold start must go straight to the tabs, which proves the login was stored and
        // not only held by the first run.
        follow(Robolectric.buildActivity(MainActivity.class).setup().get(), TabMainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        User u = newUser();
        LoginwithPassword login = Robolectric.buildActivity(LoginwithPassword.class).setup().get();
        type(login, R.id.phoneNo, u.mobile);
        // Appending one character keeps the number registered but makes the password wrong.
        type(login, R.id.password, PASSWORD + "x");
        tap(login, R.id.login);
        assertEquals("密码错误", toast());
        // getNextStartedActivity returning null means the failed login started no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginRefusesUnknownNumberAndWrongCode() throws Exception {
        LoginwithPassword start = Robolectric.buildActivity(LoginwithPassword.class).setup().get();
        tap(start, R.id.loginwithphone);
        LoginWithPhone login = follow(start, LoginWithPhone.class);
        // freshMobile yields a number never registered, so the code request is refused with a
        // toast before any code is issued.
        type(login, R.id.phoneNo, freshMobile());
        tap(login, R.id.tv_getCheckCode);
        assertEquals("手机号未注册", toast());

        User u = newUser();
        type(login, R.id.phoneNo, u.mobile);
        // Clicked directly instead of through tap, because success here is detected by waiting for
        // the server to hold an issued code.
        login.findViewById(R.id.tv_getCheckCode).performClick();
        waitFor(() -> server.users.lastSmsCode(u.mobile) != null);
        waitForReplies();
        TextView codeButton = login.findViewById(R.id.tv_getCheckCode);
        assertFalse(codeButton.isEnabled());
        // The countdown may already have ticked once, so both 60 and 59 are accepted, and the
        // button's text serves as the failure message.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("(60|59)秒后重新获取"));

        // This screen takes the SMS code in the R.id.password field, and the test expects this
        // typed value to be refused as a wrong code.
        type(login, R.id.password, "1234567");
        tap(login, R.id.login);
        assertEquals("验证码错误", toast());
        // Typing the code the server last issued for this number makes the login go through to the
        // tabs.
        type(login, R.id.password, server.users.lastSmsCode(u.mobile));
        tap(login, R.id.login);
        follow(login, TabMainActivity.class);
    }
}
