package com.lanratra.sdyijiaoliao;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.UserPaths;
import com.lanratra.wechat.WechatServer;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.config.preference.Preferences;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend once and points RequestManager at it (system properties
 * "sdy.host" and "sdy.host.upload"); likewise WeChat's sign-in service ("sdy.wx.host").
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    protected static WechatServer wechat;
    private static int nextMobile;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A fresh backend for each test class: accounts made by one class don't clash with another's.
        if (server != null) {
            server.stop();
            wechat.stop();
        }
        server = BackendServer.start();
        server.on("probe", req -> null); // waitForReplies' request
        wechat = WechatServer.start();
        ImStore.get().wipe();
        System.setProperty("sdy.host", server.host());
        System.setProperty("sdy.host.upload", server.uploadHost());
        System.setProperty("sdy.wx.host", wechat.host());
    }

    /** A user registered on the backend with a fresh mobile number, known to the IM store by name. */
    public static UserPaths.User register(BackendServer backend, String nick) {
        UserPaths.User u = backend.users.register(String.format("135%08d", nextMobile++), "pw123456", nick);
        ImStore.get().putUserInfo(u.id, u.nickName, u.headpic);
        return u;
    }

    /** Logs u in on the device as the login screens leave it: the LoginInfo prefs, the IM account and the IM login. */
    public static void logIn(UserPaths.User u) {
        Context app = RuntimeEnvironment.getApplication();
        Utils.writeLoginInfo2SharedPreferences(app, "userID", u.id);
        Utils.writeLoginInfo2SharedPreferences(app, "token", u.id);
        Utils.writeLoginInfo2SharedPreferences(app, "nick", u.nickName);
        Utils.writeLoginInfo2SharedPreferences(app, "mobile", u.mobile);
        Preferences.saveUserAccount(u.id);
        Preferences.saveUserToken(u.id);
        DemoCache.setAccount(u.id);
        NimUIKitImpl.setAccount(u.id);
        NIMClient.getService(AuthService.class).login(new LoginInfo(u.id, u.id));
    }

    /** The screens resumed and not paused since: those a test leaves in front. */
    private final Set<Activity> inFront = new HashSet<>();

    @Before
    public void watchScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { inFront.add(a); }
            public void onActivityPaused(Activity a) { inFront.remove(a); }
            public void onActivityCreated(Activity a, Bundle state) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /**
     * Ends a test with nothing of it under way, so that no reply lands in the next test: the screens left in front
     * are paused (a timer such as the meeting rooms' ping stops there), then the replies to every request sent are
     * handled, again while a reply's handling sends more.
     */
    @After
    public void settle() throws InterruptedException {
        for (Activity screen : new ArrayList<>(inFront)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
        int before;
        do {
            before = server.answered.get();
            waitForReplies();
        } while (server.answered.get() != before + 1);
    }

    /** Runs the main looper until condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 15 s");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until the replies to every request the app has sent so far are handled (RequestManager sends one at a time). */
    protected static void waitForReplies() throws InterruptedException {
        boolean[] answered = {false};
        Context app = RuntimeEnvironment.getApplication();
        RequestManager.getInstance(app).requestAsyn(app, "probe", 2, new HashMap<String, String>(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                answered[0] = true;
            }

            @Override
            public void onReqFailed(String errorMsg) {
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]);
    }

    /** A form post to the backend as another device would send it; returns the reply text. */
    public static String post(BackendServer server, String path, String... keyValues) throws Exception {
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

    /** The first view under root, depth first and root included, that passes test; null when none does. */
    public static View firstView(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstView(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root whose text is exactly text, shown or not (a page kept beside the screen counts), or null. */
    public static View withText(View root, String text) {
        return firstView(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static View withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static View shownText(View root, String text) {
        return firstView(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    /** A finger drags on the view from fromY to toY: downwards pulls a refresh layout to refresh, upwards loads more. */
    public static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
    }

    /** Once the last load-more has closed, scrolls the list to its end and pulls it up there (load-more). */
    public static void pullUp(Activity screen, RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.scrollBy(0, 1000000);
        drag(screen.findViewById(R.id.refreshLayout), 400, 100);
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    protected static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
