/*
 * Sets a new password through the reset screen in two ways: logged out through the forgot-password
 * flow, and logged in through the settings. The private helper setNewPassword holds the steps both
 * flows share. It requests an SMS code, reads that code back from the test server and types it in,
 * enters the new password twice and confirms. The forgot-password test then checks that the old
 * password fails and the new one logs in. The settings test checks that the app logs out and that
 * the server's user record holds the new password.
 */
package com.lanratra.sdyijiaoliao.login;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.ForgetPasswrod;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.login.ResetPasswordActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;
import com.lanratra.sdyijiaoliao.view.settinginfo.SettingActivity;
import com.netease.nimlib.ImStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** A new password through "forgot password" (logged out) and through the settings (logged in). */
public class PasswordTest extends LoginTestBase {

    /** Sends the SMS code, types it and the new password twice, and confirms. */
    private static void setNewPassword(ResetPasswordActivity reset, User u, String password) throws Exception {
        reset.findViewById(R.id.sendcheckcode_btn).performClick();
        // The code is issued asynchronously, so the helper polls the server until a code exists
        // for this number before it reads and types it.
        waitFor(() -> server.users.lastSmsCode(u.mobile) != null);
        // The tip must name the number the code went to, which confirms the screen received the
        // number from the screen before it.
        assertEquals("验证码已发送至" + u.mobile, ((TextView) reset.findViewById(R.id.setting_pwd_tip)).getText().toString());
        type(reset, R.id.checkcode_et, server.users.lastSmsCode(u.mobile));
        type(reset, R.id.setnewpwd_et, password);
        type(reset, R.id.confirmnewpwd_et, password);
        tap(reset, R.id.confirm_btn);
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        User u = newUser();
        LoginwithPassword login = Robolectric.buildActivity(LoginwithPassword.class).setup().get();
        tap(login, R.id.forgotpassword);
        ForgetPasswrod forget = follow(login, ForgetPasswrod.class);
        // The image code loads asynchronously, so the phone and the code are typed only after the
        // ImageView has a drawable.
        waitFor(() -> ((ImageView) forget.findViewById(R.id.checkcode_img)).getDrawable() != null);
        type(forget, R.id.phoneNo_et, u.mobile);
        // The expected answer is read from the server for the last image key it issued, which is
        // the image this screen just loaded.
        type(forget, R.id.checkcode_ed, server.users.imgCode(server.users.lastImgKey()));
        tap(forget, R.id.nextstep_btn);
        ResetPasswordActivity reset = follow(forget, ResetPasswordActivity.class);
        setNewPassword(reset, u, "new456");
        assertEquals("密码重置成功，请重新登录", toast());

        // After a successful reset the app must send the user back to the password login screen.
        LoginwithPassword again = follow(reset, LoginwithPassword.class);
        type(again, R.id.phoneNo, u.mobile);
        // The original PASSWORD must now fail with the wrong-password toast.
        type(again, R.id.password, PASSWORD);
        tap(again, R.id.login);
        assertEquals("密码错误", toast());
        type(again, R.id.password, "new456");
        tap(again, R.id.login);
        follow(again, TabMainActivity.class);
    }

    @Test
    public void loggedInUserChangesPasswordFromSettings() throws Exception {
        User u = newUser();
        // keepLogin writes the stored login and logs in to IM, so TabMainActivity opens as a
        // logged-in user without passing through the login screens.
        keepLogin(u);
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_tab_pager)).setCurrentItem(MainTab.PROFILE.tabIndex);
        // The settings row is on the profile page, so the pager is first moved to MainTab.PROFILE.
        tap(main, R.id.rl_setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        tap(settings, R.id.rl_resetpwd_act_setting);
        ResetPasswordActivity reset = follow(settings, ResetPasswordActivity.class);
        setNewPassword(reset, u, "new789");

        // A password change made from the settings must end with a logout to the password login
        // screen.
        follow(reset, LoginwithPassword.class);
        // The stored user id reads as an empty string once the logout has cleared the login.
        assertEquals("", Utils.getUserId(reset));
        // u.password must read new789, which shows the change reached the server's user record.
        assertEquals("new789", u.password);
        // The IM logout completes after the screen change, so the test polls until the IM store
        // has no account.
        waitFor(() -> ImStore.get().getAccount() == null);
    }
}
