package com.lanratra.sdyijiaoliao.main;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.netease.nimlib.sdk.auth.LoginInfo;


import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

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

    /** A form post to the backend as another device would send it; returns the reply text. */
    static String post(BackendServer server, String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.host() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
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
