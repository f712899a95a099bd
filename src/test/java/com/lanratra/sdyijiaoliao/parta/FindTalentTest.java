/*
 * Drives the talent search screens against the backend. Two freelancers share the skill "鸿蒙" but
 * ask 50-70 and 100-120 yuan an hour, stored on the resume multiplied by 100. The keyword search
 * is fired by an Enter key event. The industry and charge filters are then chosen in popup lists,
 * and the test checks which person remains and that tapping them opens their detail screen. A
 * second test checks the add-friends screen finds a person by a skill passed in its intent.
 */
package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.view.addfriend.activity.FindPersonForAddActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.FindPersonnelActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Find talent by keyword and charge range, and open one. */
public class FindTalentTest extends AppTestBase {

    @Test
    public void searchFilterByChargeAndOpen() throws Exception {
        PartA.user(server, "找人的甲方", true);
        // The cheap range lies below the 80-150 filter used later and the dear range inside it.
        UserPaths.User cheap = PartA.freelancer(server, "廉价鸿蒙工程师", 50, 70, "10102", "安卓开发,鸿蒙");
        UserPaths.User dear = PartA.freelancer(server, "资深鸿蒙工程师", 100, 120, "10102", "安卓开发,鸿蒙");
        Activity find = Robolectric.buildActivity(FindPersonnelActivity.class).setup().get();

        EditText search = find.findViewById(R.id.tv_search_project);
        search.setText("鸿蒙");
        // The search runs on the Enter key, not on typing.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        PartA.until(() -> withText(find, dear.nickName) != null && withText(find, cheap.nickName) != null);
        // The resume holds 10000 and 12000, yet the row shows 100.0-120.0 per hour.
        assertNotNull(withText(find, "100.0-120.0元/小时"));

        // the industry "不限" adds nothing to the next search
        PartA.click(find, R.id.ll_industry_key);
        // Filter menus open as popup windows, so the latest one is fetched from the application
        // shadow.
        PopupWindow industries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) industries.getContentView().findViewById(R.id.lv_screen_list)).performItemClick(0);
        // Lets the request caused by picking the industry finish before searching again.
        waitForReplies();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForReplies();
        // Both freelancers remain, so the "不限" choice did not narrow the results.
        assertEquals(2, ((RecyclerView) find.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // charge 80-150 yuan per hour leaves the senior one
        PartA.click(find, R.id.ll_level_key);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.lv_screen_list);
        shadowOf(items).performItemClick(2);
        PartA.until(() -> withText(find, cheap.nickName) == null && withText(find, dear.nickName) != null);

        RecyclerView list = find.findViewById(R.id.recyclerview);
        // Taps only the row naming the senior freelancer; the cheap one is already filtered out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), dear.nickName) != null) {
                list.getChildAt(i).findViewById(R.id.ll_invitationitem).performClick();
            }
        }
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dear.id, next.getStringExtra("userId"));
        // A second null start proves the tap opened exactly one screen.
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    /** Add friends → people by skill asks for people (userType 1) and finds them. */
    @Test
    public void addFriendsFindsPeopleBySkill() throws Exception {
        PartA.user(server, "找朋友的人", true);
        UserPaths.User person = PartA.freelancer(server, "会仓颉的人", 50, 70, "10102", "仓颉");
        // The "key" extra is the skill searched for, matching the person's only skill.
        Activity find = Robolectric.buildActivity(FindPersonForAddActivity.class, new Intent().putExtra("key", "仓颉")).setup().get();
        PartA.until(() -> withText(find, person.nickName) != null);
    }
}
