package com.lanratra.sdyijiaoliao.community;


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

}
