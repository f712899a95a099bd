package com.lanratra.sdyijiaoliao.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.CirclePaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.DemoCache;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Shared set-up of the community tests: users, the logged-in user, the circle's state, views by text. */
final class CommunityTestHelper {
    private static int nextMobile = 1;

    private CommunityTestHelper() {
    }

    /** A registered user, known to the IM store by name. */
    static User user(BackendServer server, String nick) {
        User u = server.users.register(String.format("1370000%04d", nextMobile++), "123456", nick);
        ImStore.get().putUserInfo(u.id, u.nickName, u.headpic);
        return u;
    }

    /** A new user logged in as the login screen leaves it (LoginInfo prefs, IM login). */
    static User login(BackendServer server, String nick) {
        User u = user(server, nick);
        Context app = RuntimeEnvironment.getApplication();
        Utils.writeLoginInfo2SharedPreferences(app, "userID", u.id);
        Utils.writeLoginInfo2SharedPreferences(app, "token", u.id);
        Utils.writeLoginInfo2SharedPreferences(app, "nick", u.nickName);
        Utils.writeLoginInfo2SharedPreferences(app, "mobile", u.mobile);
        Preferences.saveUserAccount(u.id);
        Preferences.saveUserToken(u.id);
        DemoCache.setAccount(u.id);
        NIMClient.getService(AuthService.class).login(new LoginInfo(u.id, u.id));
        return u;
    }

    /** Lets the main looper's clock run a few frames, so pending layouts are done; always true. */
    static boolean frames() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    static CirclePaths circle(BackendServer server) {
        return CirclePaths.of(server);
    }

    /** The first shown view under root whose text is exactly text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
