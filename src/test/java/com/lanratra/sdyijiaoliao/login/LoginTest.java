package com.lanratra.sdyijiaoliao.login;

import android.content.Intent;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.MainActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.login.LoginForWechatactivity;
import com.lanratra.sdyijiaoliao.view.login.LoginWithPhone;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.login.SelectIndustryActivity;
import com.lanratra.sdyijiaoliao.view.login.SetPasswordActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.lanratra.sdyijiaoliao.wxapi.WXEntryActivity;
import com.netease.nimlib.ImStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3 and 7: logging in with password, with an SMS code, and through WeChat's reply. */
public class LoginTest extends LoginTestBase {

    @Test
    public void passwordLoginReachesMainTabsAndIsKeptForNextStart() throws Exception {
        User u = newUser();
        LoginwithPassword login = follow(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginwithPassword.class);
        type(login, R.id.phoneNo, u.mobile);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.login);
        follow(login, TabMainActivity.class);
        assertTrue(login.isFinishing());
        waitFor(() -> u.id.equals(ImStore.get().getAccount()));

        follow(Robolectric.buildActivity(MainActivity.class).setup().get(), TabMainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        User u = newUser();
        LoginwithPassword login = Robolectric.buildActivity(LoginwithPassword.class).setup().get();
        type(login, R.id.phoneNo, u.mobile);
        type(login, R.id.password, PASSWORD + "x");
        tap(login, R.id.login);
        assertEquals("密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginRefusesUnknownNumberAndWrongCode() throws Exception {
        LoginwithPassword start = Robolectric.buildActivity(LoginwithPassword.class).setup().get();
        tap(start, R.id.loginwithphone);
        LoginWithPhone login = follow(start, LoginWithPhone.class);
        type(login, R.id.phoneNo, freshMobile());
        tap(login, R.id.tv_getCheckCode);
        assertEquals("手机号未注册", toast());

        User u = newUser();
        type(login, R.id.phoneNo, u.mobile);
        login.findViewById(R.id.tv_getCheckCode).performClick();
        waitFor(() -> server.users.lastSmsCode(u.mobile) != null);
        TextView codeButton = login.findViewById(R.id.tv_getCheckCode);
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("(60|59)秒后重新获取"));

        type(login, R.id.password, "1234567");
        tap(login, R.id.login);
        assertEquals("验证码错误", toast());
        type(login, R.id.password, server.users.lastSmsCode(u.mobile));
        tap(login, R.id.login);
        follow(login, TabMainActivity.class);
    }

    /** WeChat's reply (its user's ids and profile) as the entry activity receives it. */
    private static Intent wechatReply() {
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("unionId", "union-" + freshMobile()).putExtra("openId", "open-1")
                .putExtra("socialAccessToken", "token-1").putExtra("socialType", "1")
                .putExtra("nickname", "微信昵称").putExtra("headimgurl", "");
    }

    @Test
    public void wechatReplyBindsKnownNumberAndLogsIn() throws Exception {
        User u = newUser();
        Intent reply = wechatReply();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        LoginForWechatactivity bind = follow(entry, LoginForWechatactivity.class);
        type(bind, R.id.ev_input_moble, u.mobile);
        tap(bind, R.id.btn_weichat_login);
        follow(bind, TabMainActivity.class);
        assertTrue(bind.isFinishing());
        assertEquals(reply.getStringExtra("unionId"), u.unionId);
    }

    @Test
    public void wechatReplyWithNewNumberRegistersWithWechatProfile() throws Exception {
        String mobile = freshMobile();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply()).setup().get();
        LoginForWechatactivity bind = follow(entry, LoginForWechatactivity.class);
        type(bind, R.id.ev_input_moble, mobile);
        tap(bind, R.id.btn_weichat_login);
        SetPasswordActivity setPassword = follow(bind, SetPasswordActivity.class);
        setPassword.findViewById(R.id.tv_set_password_get_code).performClick();
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        type(setPassword, R.id.et_set_password_code, server.users.lastSmsCode(mobile));
        type(setPassword, R.id.et_set_password, PASSWORD);
        type(setPassword, R.id.et_set_password_again, PASSWORD);
        tap(setPassword, R.id.btn_set_password_register);
        follow(setPassword, SelectIndustryActivity.class);
        assertEquals("微信昵称", server.users.byMobile(mobile).nickName);
    }
}
