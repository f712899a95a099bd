/*
 * Checks how the app starts with and without a stored login, and checks the main tab screen.
 * Without a login, MainActivity must finish and start the password screen, and it must also have
 * loaded the city list and the status config. With a login made by keepLogin, WelcomeActivity and
 * MainActivity both route to TabMainActivity. The tests there check the tab titles, the contact
 * badge raised by a system message, and the screen each "+" menu entry starts. They also check a
 * group chat created with a chosen friend. The last test calls logout directly, then checks the
 * login screen it opens and a later cold start.
 */
package com.lanratra.sdyijiaoliao.login;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.MainActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.config.preference.UserPreferences;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.addfriend.activity.AddFriendActivity;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.main.activity.AIMakeGroup;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.WelcomeActivity;
import com.lanratra.sdyijiaoliao.view.main.model.MainTab;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.sendproject.SendProjectFristActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start routes by the stored login; the main tab screen, its "+" menu and logout. */
public class StartAndMainTabTest extends LoginTestBase {

    @Test
    public void loggedOutStartRunsTheAppAndShowsPasswordLogin() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        follow(start, LoginwithPassword.class);
        // The start screen must be finishing after it starts the login screen, so it does not stay
        // in the back stack.
        assertTrue(start.isFinishing());
        // Even a logged-out start must fill the static city list and the status config.
        assertFalse(WelcomeActivity.mCityslist.isEmpty());
        assertNotNull(UserPreferences.getStatusConfig());
    }

    @Test
    public void loggedInStartShowsFourTabsAndPlusMenuTargets() throws Exception {
        User u = newUser();
        keepLogin(u);
        // WelcomeActivity also routes to the tabs when a login is stored.
        follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), TabMainActivity.class);
        TabMainActivity main = follow(Robolectric.buildActivity(MainActivity.class).setup().get(), TabMainActivity.class);
        ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        String titles = "";
        // Each tab title is followed by one space, which is why the expected string ends with a
        // space; four titles in this order means exactly these four tabs.
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles += ((TextView) bar.getChildAt(i).findViewById(R.id.tv_tab_title)).getText() + " ";
        }
        assertEquals("消息 联系人 探索 我的 ", titles);
        View pages = main.findViewById(R.id.main_tab_pager);
        // Page content loads asynchronously, so this waits until the pager shows the user's own
        // nickname and the fixed contacts entry text.
        waitFor(() -> withText(pages, u.nickName) != null && withText(pages, "新的朋友") != null);

        // A system message from another new user should raise the unread badge on the contacts
        // tab.
        ImStore.get().receiveSystemMessage(new SystemMessage(newUser().id, "请求加为好友", System.currentTimeMillis()));
        TextView contactBadge = bar.getChildAt(MainTab.CONTACT.tabIndex).findViewById(R.id.tv_tab_badge);
        waitFor(() -> contactBadge.isShown());
        // The badge must show exactly the unread system-message count the IM store reports.
        assertEquals(String.valueOf(ImStore.get().querySystemMessageUnreadCountBlock()), contactBadge.getText().toString());

        // The camera permission is granted before the loop, because the scan entry is expected to
        // start CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each row pairs a popup entry's view id with the activity that entry must start, taken as
        // the code states them; ll_group maps to UserProfileActivity.
        Object[][] menu = {{R.id.ll_ai_make_group, AIMakeGroup.class}, {R.id.ll_group, UserProfileActivity.class},
                {R.id.ll_add_friend, AddFriendActivity.class}, {R.id.ll_send_project, SendProjectFristActivity.class},
                {R.id.ll_find_project, FindProjectActivity.class}, {R.id.ll_saoyisao, CaptureActivity.class}};
        for (Object[] item : menu) {
            // The popup is reopened on every pass, because clicking an entry must dismiss it.
            main.findViewById(R.id.im_main_add).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById((Integer) item[0]).performClick();
            assertFalse(popup.isShowing());
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent started by its own entry.
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void groupChatOfAChosenFriendIsCreatedAndOpened() throws Exception {
        User me = newUser(), friend = newUser();
        keepLogin(me);
        // Gives the friend a name in the IM store and a P2P conversation with me before the screen
        // opens.
        ImStore.get().putUserInfo(friend.id, friend.nickName, "");
        ImStore.get().receiveMessage(MessageBuilder.createTextMessage(friend.id, SessionTypeEnum.P2P, "在吗"), friend.id);
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.im_main_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_chat_group).performClick();
        // After the group entry is clicked, the latest dialog is the friend chooser.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView friends = choose.getListView();
        // Items are matched by their string form against the friend's nickname, and every match is
        // clicked.
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            if (friend.nickName.equals(String.valueOf(friends.getAdapter().getItem(i)))) {
                shadowOf(friends).performItemClick(i);
            }
        }
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Team creation is asynchronous, so the test waits until the main screen has started the
        // chat screen.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Team team = null;
        for (Team t : ImStore.get().queryTeamListBlock()) {
            // The team whose name equals the friend's nickname is kept; if several match, the last
            // in the list wins.
            team = friend.nickName.equals(t.getName()) ? t : team;
        }
        // The started intent, written as a URI, must carry the new team's id.
        assertTrue(shadowOf(main).getNextStartedActivity().toUri(0).contains(team.getId()));
        assertEquals("群“" + friend.nickName + "”创建成功", toast());
    }

    @Test
    public void logoutClearsTheLoginAndShowsLogin() throws Exception {
        User u = newUser();
        keepLogin(u);
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // A logout with true must open the login screen with KICK_OUT set to true.
        TabMainActivity.logout(main, true);
        LoginwithPassword login = follow(main, LoginwithPassword.class);
        assertTrue(login.getIntent().getBooleanExtra("KICK_OUT", false));
        assertEquals("", Utils.getUserId(login));
        // A cold start after the logout must route to the password login, which proves the stored
        // login was cleared.
        follow(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginwithPassword.class);
    }
}
