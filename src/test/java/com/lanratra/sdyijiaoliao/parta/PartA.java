package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.lanratra.sdyijiaoliao.AppTestBase.withText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the party-A tests: users, a logged-in client, marketplace state, screen helpers. */
final class PartA {
    private PartA() {
    }

    /** A registered user, logged in on the device when login is true (the prefs the login screen writes). */
    static UserPaths.User user(BackendServer s, String nick, boolean login) {
        UserPaths.User u = AppTestBase.register(s, nick);
        if (login) {
            AppTestBase.logIn(u);
        }
        return u;
    }

    /** A freelancer with a resume (charges in yuan per hour) and skills. */
    static UserPaths.User freelancer(BackendServer s, String nick, long from, long to, String skillIds, String skillNames) {
        UserPaths.User u = user(s, nick, false);
        u.skillIds = skillIds;
        u.skillNames = skillNames;
        Market.Resume r = new Market.Resume();
        r.chargePre = from * 100;
        r.chargeLast = to * 100;
        r.selfIntroduction = nick + "的自我介绍";
        s.market.resumes.put(u.id, r);
        return u;
    }

    /** A published project of owner, paid by milestones. */
    static Market.Project project(BackendServer s, UserPaths.User owner, String name, String skillIds) {
        Market.Project p = new Market.Project();
        p.id = s.market.newId();
        p.releaseUserId = owner.id;
        p.projName = name;
        p.projDesc = name + "的描述";
        p.projFirstIndustryId = "1";
        p.projFirstIndustryName = "互联网/IT";
        p.projSecondIndustryId = "101";
        p.projSecondIndustryName = "软件开发";
        p.skillIds = skillIds;
        p.paymentType = 2;
        p.milestoneProjBudget = "1000.00";
        p.status = 2;
        p.createTime = p.releaseTime = System.currentTimeMillis();
        s.market.projects.put(p.id, p);
        return p;
    }

    /** A bid by a freelancer on the project. */
    static Market.Proposal bid(BackendServer s, Market.Project p, UserPaths.User b, double total) {
        Market.Proposal x = new Market.Proposal();
        x.id = s.market.newId();
        x.projId = p.id;
        x.userId = b.id;
        x.hourOrMilestone = 3;
        x.proposalTotal = total;
        x.proposalLatter = "我能按时完成";
        x.createTime = System.currentTimeMillis();
        s.market.proposals.put(x.id, x);
        return x;
    }

    /** A contract from a to b with the given type (1 hourly, 2 milestones) and status; milestones of the amounts. */
    static Market.Contract contract(BackendServer s, UserPaths.User a, UserPaths.User b, Market.Project p, int type, int status, double... amounts) {
        Market.Contract c = new Market.Contract();
        c.id = s.market.newId();
        c.projId = p == null ? null : p.id;
        c.contractName = "合同" + c.id;
        c.workDesc = "工作内容";
        c.contractType = type;
        c.fromId = a.id;
        c.toId = b.id;
        c.status = status;
        c.createTime = c.sendContractTime = System.currentTimeMillis();
        if (type == 1) {
            c.hourlyMoney = "50.00";
            c.hours = "10";
            c.weeklyWorkLimit = "2";
            c.allowManual = 1;
        }
        for (double amount : amounts) {
            Market.Milestone ms = new Market.Milestone();
            ms.id = s.market.newId();
            ms.contractId = c.id;
            ms.orderNum = c.milestones.size() + 1;
            ms.milestoneDesc = "里程碑" + ms.orderNum;
            ms.milestoneLimitedTime = System.currentTimeMillis();
            ms.milestoneMoney = amount;
            c.milestones.add(ms);
            c.totalAmount += amount;
        }
        s.market.contracts.put(c.id, c);
        return c;
    }

    /**
     * Runs the main looper, letting its clock move on (layout passes, delayed posts), until condition
     * holds; fails after 15 s.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 15 s (last toast: " + toast() + ")");
            }
            Thread.sleep(10);
        }
    }

    /** Pulls the list down at its top (a refresh), once the last refresh has closed. */
    static void pullDown(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestBase.drag(screen.findViewById(R.id.refreshLayout), 100, 400);
    }

    /** Taps the list row (an AdapterView item) that shows this text; false when none shows it. */
    static boolean tapRow(View root, String text) {
        if (root instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (withText(row, text) != null) {
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapRow(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the view with this id in the RecyclerView row that shows the text. */
    static void clickInRow(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses item index in the one-column picker dialog on top and confirms it. */
    static void pick(int index) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) AppTestBase.firstView(d.getWindow().getDecorView(), NumberPicker.class::isInstance);
        wheel.setValue(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog on top (its positive button). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, opened with the app's own intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(target, next).setup().get();
    }
}
