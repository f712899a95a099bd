package com.lanratra.sdyijiaoliao.main;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.netease.nimlib.sdk.auth.LoginInfo;


import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the main-area tests: users, the logged-in user, taps on recycler rows. */
final class MainTestHelper {
    private MainTestHelper() {
    }

    /** A registered user, known to the IM store by name. */
    static User user(BackendServer server, String nick) {
        return AppTestBase.register(server, nick);
    }

    /** A new user logged in as the password login does it (LoginInfo prefs, IM login). */
    static User login(BackendServer server, String nick) {
        User u = user(server, nick);
        AppTestBase.logIn(u);
        return u;
    }

    /** A finger tap (or long press) on view, sent through its window as a touch would be. */
    static void touch(View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
