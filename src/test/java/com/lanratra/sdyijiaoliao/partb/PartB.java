package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.CirclePaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the party-B tests: users logged in the app's way, a client's published project. */
final class PartB {
    private PartB() {
    }

    /** Registers a user on the backend; with login, logs them in as the login screens do. */
    static UserPaths.User user(BackendServer server, String nick, boolean login) {
        UserPaths.User u = AppTestBase.register(server, nick);
        if (login) {
            AppTestBase.logIn(u);
        }
        return u;
    }

    /** A project published by client, as party A's wizard leaves it (paymentType 1 hourly, 2 milestones). */
    static Market.Project project(BackendServer server, UserPaths.User client, String name, int paymentType) {
        synchronized (server) {
            Market.Project p = new Market.Project();
            p.id = server.market.newId();
            p.releaseUserId = client.id;
            p.projName = name;
            p.projDesc = name + "的需求说明";
            p.projFirstIndustryName = "互联网/IT";
            p.skillName = "Java,Android";
            p.paymentType = paymentType;
            p.milestoneProjBudget = "5000";
            p.milestoneProjPartybLevel = 2;
            p.hourProjDuration = 1;
            p.hourProjTimeRequirement = 1;
            p.status = 2;
            p.createTime = p.releaseTime = System.currentTimeMillis();
            server.market.projects.put(p.id, p);
            return p;
        }
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The activity started last by from. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return follow(shadowOf(from).getNextStartedActivity());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The resource the image view shows. */
    static int image(Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sets the wheels of the open option picker and confirms. */
    static void pick(int... values) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open date picker to the day (month 1-12) and confirms. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open time picker and confirms. */
    static void pickTime(int hour, int minute) {
        android.app.TimePickerDialog d = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row which of the open list dialog (either AlertDialog kind). */
    static void chooseItem(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView()
                : ((android.support.v7.app.AlertDialog) d).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /**
     * The collector (logged in) collects the person or team (collectType) on the page that open() shows once
     * loaded. Another user opening the page meanwhile sees it not collected; the collector's reopened page shows
     * the collection, and one tap there removes it.
     */
    static void collectThenUncollect(BackendServer server, Callable<Activity> open, UserPaths.User collector,
                                     int collectType, String contentId) throws Exception {
        Activity page = open.call();
        assertEquals(R.mipmap.shoucang, image(page, R.id.im_shoucang_icon));
        click(page, R.id.im_shoucang_icon);
        AppTestBase.waitFor(() -> image(page, R.id.im_shoucang_icon) == R.mipmap.shoucang_profile);
        assertNotNull(CirclePaths.of(server).collectId(collector.id, collectType, contentId));

        AppTestBase.logIn(AppTestBase.register(server, "另一位访客"));
        assertEquals(R.mipmap.shoucang, image(open.call(), R.id.im_shoucang_icon));

        AppTestBase.logIn(collector);
        Activity again = open.call();
        assertEquals(R.mipmap.shoucang_profile, image(again, R.id.im_shoucang_icon));
        click(again, R.id.im_shoucang_icon);
        AppTestBase.waitFor(() -> image(again, R.id.im_shoucang_icon) == R.mipmap.shoucang);
        assertNull(CirclePaths.of(server).collectId(collector.id, collectType, contentId));
    }

    /** Hands the finished child's result back to the parent that started it for result. */
    static void returnResult(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
