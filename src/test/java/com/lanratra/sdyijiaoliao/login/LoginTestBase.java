package com.lanratra.sdyijiaoliao.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the start and login tests: accounts, the stored login, typing, and following screens. */
public abstract class LoginTestBase extends AppTestBase {
    protected static final String PASSWORD = "abc123";
    private static int nextMobile = 1;

    /** A number nobody has registered yet. */
    protected static String freshMobile() {
        return String.format("1370000%04d", nextMobile++);
    }

    protected static User newUser() {
        return server.users.register(freshMobile(), PASSWORD, null);
    }

    /** The login the app keeps after a successful login (LoginInfo userID, token and mobile; IM login). */
    protected static void keepLogin(User u) {
        Context app = RuntimeEnvironment.getApplication();
        Utils.writeLoginInfo2SharedPreferences(app, "userID", u.id);
        Utils.writeLoginInfo2SharedPreferences(app, "token", u.id);
        Utils.writeLoginInfo2SharedPreferences(app, "mobile", u.mobile);
        NIMClient.getService(AuthService.class).login(new LoginInfo(u.id, u.id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then waits until from starts another screen or shows a new toast. */
    protected static void tap(Activity from, int id) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        from.findViewById(id).performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
    }

    /** On SetPasswordActivity: asks for the SMS code, types it and the password twice, and registers. */
    protected static void registerWithCode(Activity setPassword, String mobile) throws InterruptedException {
        setPassword.findViewById(R.id.tv_set_password_get_code).performClick();
        waitFor(() -> server.users.lastSmsCode(mobile) != null);
        type(setPassword, R.id.et_set_password_code, server.users.lastSmsCode(mobile));
        type(setPassword, R.id.et_set_password, PASSWORD);
        type(setPassword, R.id.et_set_password_again, PASSWORD);
        tap(setPassword, R.id.btn_set_password_register);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen from started last, which must be a T, set up from the intent it was started with. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
