/*
 * Tests WeChat login by sending the app a WeChat authorization reply. The reply is built the way
 * the WeChat SDK delivers it: wechatReply captures the intent that MMessageActV2 would send.
 * bindScreen starts WXEntryActivity with that intent and follows it to the phone-binding screen. A
 * registered number logs in directly. A new number goes through registration instead, and takes
 * the WeChat nickname and avatar. In both cases the test asserts that the server user holds the
 * WeChat unionid and openid, and that the app stored and IM-logged-in that user.
 */
package com.lanratra.sdyijiaoliao.login;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.LoginForWechatactivity;
import com.lanratra.sdyijiaoliao.view.login.SelectIndustryActivity;
import com.lanratra.sdyijiaoliao.view.login.SetPasswordActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.lanratra.sdyijiaoliao.wxapi.WXEntryActivity;
import com.lanratra.wechat.WechatServer.Account;
import com.netease.nimlib.ImStore;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's reply to 微信登录 binds the WeChat account to a registered number, or to a new one. */
public class WechatLoginTest extends LoginTestBase {

    /** WeChat's reply granting the login with code, sent to the app as WeChat sends it: through the SDK's message channel. */
    private static Intent wechatReply(String code) {
        // The code becomes the authorization code the app will exchange, so the test WeChat server
        // can later map it back to an account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content names the app's WeChat app id, so the reply is addressed to this app.
        args.content = "weixin://sendresp?appid=" + Contants.WECHAT_APPID;
        args.bundle = new Bundle();
        // The response is written into the bundle the SDK's channel carries.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.launchMode = 0;
        // A one-element array lets the anonymous class hand the captured intent back, since it
        // cannot assign a local variable.
        Intent[] sent = new Intent[1];
        // The wrapper reports WeChat's package name and records startActivity instead of launching
        // anything, so the intent the SDK builds is captured unchanged.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        // Holds null if the SDK started no activity.
        return sent[0];
    }

    /** The phone-binding screen WXEntryActivity opens for the reply. */
    private static LoginForWechatactivity bindScreen(String code) throws InterruptedException {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatReply(code)).setup().get();
        // WXEntryActivity handles the reply asynchronously, so the test polls until it has started
        // a screen.
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        return follow(entry, LoginForWechatactivity.class);
    }

    private static void assertBoundAndLoggedIn(User u, Account a) throws InterruptedException {
        // Binding means the server user now carries the WeChat account's unionid and openid.
        assertEquals(a.unionid, u.unionId);
        assertEquals(a.openid, u.openId);
        Context app = RuntimeEnvironment.getApplication();
        // The stored user id must be this user's, proving the app kept the login.
        assertEquals(u.id, Utils.getUserId(app));
        waitFor(() -> u.id.equals(ImStore.get().getAccount()));
    }

    @Test
    public void registeredNumberLogsInWithWechatBound() throws Exception {
        User u = newUser();
        // grant issues an authorization code from the test WeChat server, and account(code) later
        // returns the account behind it.
        String code = wechat.grant();
        LoginForWechatactivity bind = bindScreen(code);
        type(bind, R.id.ev_input_moble, u.mobile);
        tap(bind, R.id.btn_weichat_login);
        // A number that is already registered skips registration and goes straight to the tabs.
        follow(bind, TabMainActivity.class);
        assertBoundAndLoggedIn(u, wechat.account(code));
    }

    @Test
    public void newNumberRegistersWithWechatAccount() throws Exception {
        String mobile = freshMobile();
        String code = wechat.grant();
        LoginForWechatactivity bind = bindScreen(code);
        type(bind, R.id.ev_input_moble, mobile);
        tap(bind, R.id.btn_weichat_login);
        // An unregistered number must first go through setting a password.
        SetPasswordActivity setPassword = follow(bind, SetPasswordActivity.class);
        registerWithCode(setPassword, mobile);
        // Registration continues with the industry screen, and the binding is checked from that
        // point.
        follow(setPassword, SelectIndustryActivity.class);
        User u = server.users.byMobile(mobile);
        Account a = wechat.account(code);
        // A user registered through WeChat takes the nickname and avatar URL from the WeChat
        // account.
        assertEquals(a.nickname, u.nickName);
        assertEquals(a.headimgurl, u.headpic);
        assertBoundAndLoggedIn(u, a);
    }
}
