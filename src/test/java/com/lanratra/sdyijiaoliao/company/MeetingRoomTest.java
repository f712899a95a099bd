/*
 * Tests the meeting room booking week against the test server's company store. A slot key joins a
 * date, an hour and a place number. The tests book slots on the server or through the grid, then
 * check the grid rows, the confirm dialogs, the profile screen a booked place opens, entering and
 * leaving a booked room, and cancelling. They also check that a second user's booking and
 * cancelling change what a place does in an already open grid. Two tests move the default time
 * zone so that a later day or hour exists, and restore it in finally; asOtherPhone switches the
 * stored login so that requests go as another user.
 */
package com.lanratra.sdyijiaoliao.company;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.company.CompanyActivity;
import com.lanratra.sdyijiaoliao.view.company.CompanyFragment;
import com.lanratra.sdyijiaoliao.view.company.MyAppointmentCompanyActivity;
import com.lanratra.sdyijiaoliao.view.company.UserBaseInfoActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetingRoomTest extends AppTestBase {

    /** Today's place p at the given time: "yyyyMMddHHp". */
    private static String slot(Calendar at, int place) {
        // %tY%<tm%<td%<tH reads year, month, day and hour from the same Calendar with zero
        // padding, then appends the place; month 3, day 5, hour 9 and place 2 end the key in
        // 0305092.
        return String.format("%tY%<tm%<td%<tH%d", at, place);
    }

    /** The week's page of the day (1 Monday .. 7 Sunday), once its 24 hours show. */
    private static SuperRecyclerView grid(CompanyActivity week, int day) throws InterruptedException {
        // Keeps the last fragment whose WEEK argument equals day; if no page matches, page stays
        // null.
        CompanyFragment page = null;
        for (Fragment f : week.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(CompanyFragment.WEEK) == day) {
                page = (CompanyFragment) f;
            }
        }
        SuperRecyclerView grid = page.getView().findViewById(R.id.company_recycleview);
        // There are 24 rows, one per hour, so in the tests below a row index equals the hour of
        // day.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 24);
        return grid;
    }

    /** The app as used by u on another phone: its requests go as u, while the IM stays this phone's. */
    private static void asOtherPhone(UserPaths.User u) {
        Utils.writeLoginInfo2SharedPreferences(RuntimeEnvironment.getApplication(), "userID", u.id);
        Utils.writeLoginInfo2SharedPreferences(RuntimeEnvironment.getApplication(), "token", u.id);
    }

    @Test
    public void bookAFreePlaceThenSeeWhoBookedTheNext() throws Exception {
        UserPaths.User me = Company.user(server, "预约者", true);
        UserPaths.User other = Company.user(server, "已约者", false);
        Calendar now = Calendar.getInstance();
        // Place 2 at the current hour is taken by the other user before the screen loads; place 1
        // stays free.
        server.company.book(other.id, slot(now, 2));

        CompanyActivity week = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        // Utils.dateToWeek() gives today in the 1..7 form that grid takes as day.
        SuperRecyclerView grid = grid(week, Utils.dateToWeek());
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Tabs are 0-based, so today's tab is dateToWeek() - 1. Its title is the day name, a
        // newline, then month.day with only the day zero-padded, as in "3.05".
        TabLayout.Tab tab = ((TabLayout) week.findViewById(R.id.company_tabLayout)).getTabAt(Utils.dateToWeek() - 1);
        assertEquals(CompanyActivity.tabTitle[Utils.dateToWeek() - 1] + "\n" + (now.get(Calendar.MONTH) + 1) + "."
                + String.format("%02d", now.get(Calendar.DAY_OF_MONTH)), tab.getText().toString());
        View row = Company.row(grid.getRecyclerView(), hour);
        assertEquals(String.format("%02d:00", hour), ((TextView) row.findViewById(R.id.company_item_time_tv)).getText().toString());

        // room1_item1 is place 1 of this hour, which is free; booking it goes through a confirm
        // dialog.
        row.findViewById(R.id.room1_item1).performClick();
        Company.confirmDialog();
        waitFor(() -> me.id.equals(server.company.bookedBy(slot(now, 1))));

        // The row is fetched again after the booking; room1_item2 is the place the other user
        // holds.
        Company.row(grid.getRecyclerView(), hour).findViewById(R.id.room1_item2).performClick();
        Intent profile = shadowOf(week).getNextStartedActivity();
        // The booker's id is passed in the "account" extra.
        assertEquals(other.id, profile.getStringExtra("account"));
        UserBaseInfoActivity booker = Company.open(profile);
        TextView name = booker.findViewById(R.id.user_base_info_name_tv);
        // The name is waited for rather than read right after setup.
        waitFor(() -> other.nickName.contentEquals(name.getText()));
    }

    @Test
    public void myPlaceAtThisHourOnALaterDayOpensMyProfile() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // This week has a later day unless today is Sunday: then a zone where it is not.
            for (int h = -12; Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY; h++) {
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", h)));
            }
            UserPaths.User me = Company.user(server, "明天的预约者", true);
            Calendar tomorrow = Calendar.getInstance();
            // Tomorrow at the current hour; adding a day leaves the hour field as it is.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            server.company.book(me.id, slot(tomorrow, 1));

            CompanyActivity week = Robolectric.buildActivity(CompanyActivity.class).setup().get();
            ((ViewPager) week.findViewById(R.id.company_viewPager)).setCurrentItem(Utils.dateToWeek());
            Company.row(grid(week, Utils.dateToWeek() + 1).getRecyclerView(), tomorrow.get(Calendar.HOUR_OF_DAY)).findViewById(R.id.room1_item1).performClick();
            Intent profile = shadowOf(week).getNextStartedActivity();
            assertEquals(UserBaseInfoActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(me.id, profile.getStringExtra("account"));
        } finally {
            // Restores the zone even if an assertion fails, so later tests see the original
            // default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void enterMyRoomFromMyAppointmentsAndLeave() throws Exception {
        UserPaths.User me = Company.user(server, "进房者", true);
        // Place 3 at the current hour: this is the booking whose play button is clicked below.
        String mine = slot(Calendar.getInstance(), 3);
        server.company.book(me.id, mine);

        ActivityController<MyAppointmentCompanyActivity> list = Robolectric.buildActivity(MyAppointmentCompanyActivity.class).setup();
        SuperRecyclerView rows = list.get().findViewById(R.id.super_recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Company.row(rows.getRecyclerView(), 0).findViewById(R.id.current_play_iv).performClick();
        Company.confirmDialog();
        // The call screen is not started at the click, so the test peeks until a start is recorded
        // and only then takes it.
        waitFor(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
        Intent call = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CompanyChatActivity.class.getName(), call.getComponent().getClassName());
        // The server holds a room for the slot at this point, and its id is passed as roomId.
        assertEquals(server.company.roomOf(mine), call.getStringExtra("roomId"));
        CompanyChatActivity room = Company.open(call);
        room.findViewById(com.netease.nim.avchatkit.R.id.avchat_stub_hangup).performClick();
        assertTrue(room.isFinishing());
        // Pause, stop, restart and resume bring the list back to the front as after returning from
        // the call; the server must then have no room for the slot.
        list.pause().stop().restart().resume();
        waitFor(() -> server.company.roomOf(mine) == null);
    }

    @Test
    public void cancelMyOnlyAppointment() throws Exception {
        UserPaths.User me = Company.user(server, "取消者", true);
        Calendar later = Calendar.getInstance();
        // One hour ahead, so the booking lies in the future and its cancel button is expected to
        // be shown and enabled.
        later.add(Calendar.HOUR_OF_DAY, 1);
        String mine = slot(later, 4);
        server.company.book(me.id, mine);

        MyAppointmentCompanyActivity list = Robolectric.buildActivity(MyAppointmentCompanyActivity.class).setup().get();
        SuperRecyclerView rows = list.findViewById(R.id.super_recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View cancel = Company.row(rows.getRecyclerView(), 0).findViewById(R.id.my_appointment_cancel_btn);
        assertTrue(cancel.isShown() && cancel.isEnabled());
        cancel.performClick();
        Company.confirmDialog();
        // Cancelling must clear the slot on the server and empty the list.
        waitFor(() -> server.company.bookedBy(mine) == null && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anotherUsersBookingAndCancellingRedrawMyOpenGrid() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // A later hour of today is needed (this hour's places can't be cancelled): at 23:00, a zone where it is earlier.
            for (int h = -12; Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 23; h++) {
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", h)));
            }
            UserPaths.User me = Company.user(server, "看着格子的人", true);
            UserPaths.User booker = Company.user(server, "订了位置的人", false);
            // The main screen is set up before the grids open; its instance is not kept.
            Robolectric.buildActivity(TabMainActivity.class).setup();
            CompanyActivity myWeek = Robolectric.buildActivity(CompanyActivity.class).setup().get();
            SuperRecyclerView mine = grid(myWeek, Utils.dateToWeek());
            Calendar later = Calendar.getInstance();
            later.add(Calendar.HOUR_OF_DAY, 1);
            int hour = later.get(Calendar.HOUR_OF_DAY);

            // From here the second CompanyActivity and its requests act as booker, while myWeek
            // stays open with the data it loaded earlier.
            asOtherPhone(booker);
            CompanyActivity theirWeek = Robolectric.buildActivity(CompanyActivity.class).setup().get();
            Company.row(grid(theirWeek, Utils.dateToWeek()).getRecyclerView(), hour).findViewById(R.id.room1_item1).performClick();
            Company.confirmDialog();
            waitForReplies();
            assertEquals(booker.id, server.company.bookedBy(slot(later, 1)));
            asOtherPhone(me);
            // Switches back before touching myWeek. Clicking place 1 in the still-open grid now
            // opens the booker's profile, so that grid shows the new booking without being
            // reopened.
            Company.row(mine.getRecyclerView(), hour).findViewById(R.id.room1_item1).performClick();
            assertEquals(booker.id, shadowOf(myWeek).getNextStartedActivity().getStringExtra("account"));

            asOtherPhone(booker);
            MyAppointmentCompanyActivity theirList = Robolectric.buildActivity(MyAppointmentCompanyActivity.class).setup().get();
            SuperRecyclerView rows = theirList.findViewById(R.id.super_recyclerview);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            Company.row(rows.getRecyclerView(), 0).findViewById(R.id.my_appointment_cancel_btn).performClick();
            Company.confirmDialog();
            waitForReplies();
            assertNull(server.company.bookedBy(slot(later, 1)));
            asOtherPhone(me);
            // The latest dialog is kept so the next check can tell whether the click opens a new
            // one.
            Dialog cancelled = ShadowDialog.getLatestDialog();
            Company.row(mine.getRecyclerView(), hour).findViewById(R.id.room1_item1).performClick();
            // No profile starts and a new dialog shows, so the freed place offers booking again in
            // the open grid.
            assertNull(shadowOf(myWeek).getNextStartedActivity());
            assertNotSame("the free place offers booking", cancelled, ShadowDialog.getLatestDialog());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
