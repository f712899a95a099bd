package com.lanratra.sdyijiaoliao.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.CirclePaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Shared set-up of the community tests: users, the logged-in user, the circle's state, views by text. */
final class CommunityTestHelper {
    private CommunityTestHelper() {
    }

    /** A registered user, known to the IM store by name. */
    static User user(BackendServer server, String nick) {
        return AppTestBase.register(server, nick);
    }

    /** A new user logged in as the login screen leaves it (LoginInfo prefs, IM login). */
    static User login(BackendServer server, String nick) {
        User u = user(server, nick);
        AppTestBase.logIn(u);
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
