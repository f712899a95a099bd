/*
 * Robolectric tests that drive the settings screens against the fake backend `server` that
 * AppTestBase provides. They cover logging out, both when the request succeeds and when it fails,
 * clearing the cache, the update download, the privacy switch and blacklist, the two-step phone
 * change, and feedback and complaints. Each test creates its user with Company.user, builds or
 * reaches a screen, and clicks views. It then hands waitFor a condition, because replies arrive
 * asynchronously and change views or server state later. Screens started by a click are picked up
 * from their starter with Company.next, or built by hand from the started intent.
 */
package com.lanratra.sdyijiaoliao.company;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.session.activity.MessageInfoActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.BlackListActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.ChangePhoneGetCheckCodeAct;
import com.lanratra.sdyijiaoliao.view.settinginfo.ChangePhoneNewPhone;
import com.lanratra.sdyijiaoliao.view.settinginfo.ComplaintDetailActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.FeedBackActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.JlCourtActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.MyComplaint;
import com.lanratra.sdyijiaoliao.view.settinginfo.PravicyActivity;
import com.lanratra.sdyijiaoliao.view.settinginfo.SettingActivity;
import com.netease.nimlib.ImStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Runs the full setup lifecycle, so every call gives a fresh, resumed settings screen that
     * shows whatever the server holds at that moment.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logOutSendsTheRequestAndLeavesTheImToo() throws Exception {
        UserPaths.User me = Company.user(server, "退出者", true);
        // Precondition: the new user is signed in to the IM store, so the later null check proves
        // that logging out ended that session.
        assertEquals(me.id, ImStore.get().getAccount());
        SettingActivity s = settings();
        s.findViewById(R.id.rl_logout_act_setting).performClick();
        // The logout row only opens a confirmation dialog, and the logout goes ahead only after
        // its confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(LoginwithPassword.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The stored user id is reset to the empty string, not removed.
        assertEquals("", Utils.getUserId(s));
        // The IM logout finishes asynchronously, so this waits on it instead of asserting at once.
        waitFor(() -> ImStore.get().getAccount() == null);
    }

    @Test
    public void logOutLeavesTheImEvenWhenTheRequestFails() throws Exception {
        UserPaths.User me = Company.user(server, "断网退出者", true);
        assertEquals(me.id, ImStore.get().getAccount());
        // The logout endpoint path, used both to break the route and to restore it.
        String logout = "sdyk-user/auth/loginOut/v304/loginOut.shtml";
        // server.on returns the route it replaces, and this one throws, so the logout request
        // fails. The saved route is put back at the end of the test.
        BackendServer.Route loggedOut = server.on(logout, req -> {
            throw new RuntimeException("server down");
        });
        SettingActivity s = settings();
        s.findViewById(R.id.rl_logout_act_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Lets the failed request complete before the working route is restored, so the restored
        // route cannot answer it.
        waitForReplies();
        server.on(logout, loggedOut);
        assertNull("the IM session has ended", ImStore.get().getAccount());
    }

    @Test
    public void clearTheCacheAndShowItsNewSize() throws Exception {
        Company.user(server, "清缓存者", true);
        // A 300 × 1024 = 307200 byte file in the app cache makes the shown cache size non-zero
        // before clearing.
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin");
        Files.write(big.toPath(), new byte[300 * 1024]);
        SettingActivity s = settings();
        TextView size = s.findViewById(R.id.tv_clear_cach);
        // The size text is read before the click so that it can be compared afterwards. Only a
        // change is checked, not a particular value.
        String before = size.getText().toString();
        s.findViewById(R.id.rl_clearcash_act_setting).performClick();
        // Checked with no wait, so the clearing and the new size text must both happen inside the
        // click.
        assertFalse(big.exists());
        assertNotEquals(before, size.getText().toString());
    }

    @Test
    public void checkForUpdateOffersTheNewerVersionsDownload() throws Exception {
        Company.user(server, "更新者", true);
        String apk = server.uploadHost() + "/files/1/sdykjl.apk";
        // The server advertises version 1.8.0 with this download link. The test expects the app to
        // offer it as an update.
        server.company.publishVersion("1.8.0", apk);
        Application app = RuntimeEnvironment.getApplication();
        // Storage and package-install permissions are granted beforehand, so the download can
        // start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        SettingActivity s = settings();
        s.findViewById(R.id.rl_about_act_setting).performClick();
        // Each poll advances the main looper by 100 ms, because the update dialog may be posted
        // with a delay. The wait ends once a showing dialog has the right-hand button.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_right) != null;
        });
        Company.confirmDialog();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request must have been queued by the confirm.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = null;
        // The id the shadow gave the request is not known, so ids 0 to 9 are tried and the first
        // request found is used.
        for (long id = 0; request == null && id < 10; id++) {
            request = shadowOf(downloads).getRequest(id);
        }
        assertEquals(apk, shadowOf(request).getUri().toString());
    }

    @Test
    public void turnOffThePublicResumeOpenAChatFromTheBlacklistAndRemoveThePerson() throws Exception {
        UserPaths.User me = Company.user(server, "隐私者", true);
        UserPaths.User blocked = Company.user(server, "被拉黑者", false);
        server.company.block(me.id, blocked.id);
        SettingActivity s = settings();
        s.findViewById(R.id.rl_pravicy_act_setting).performClick();
        PravicyActivity privacy = Company.next(s);
        CompoundButton publicResume = privacy.findViewById(R.id.switch_cv_public);
        // The switch starts on once the privacy settings have loaded, so the click at the next
        // line turns it off.
        waitFor(publicResume::isChecked);
        publicResume.performClick();
        // Turning it off is saved on the server as isPublicResume = 0.
        waitFor(() -> server.company.setting(me.id, "isPublicResume") == 0);

        privacy.findViewById(R.id.pravicy_blacklist_layout).performClick();
        BlackListActivity blacklist = Company.next(privacy);
        RecyclerView rows = blacklist.findViewById(R.id.blacklist_recycleview);
        // The list fills asynchronously, and its adapter may still be null at first.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TextView name = Company.row(rows, 0).findViewById(R.id.blacklist_item_name);
        assertEquals(blocked.nickName, name.getText().toString());
        name.performClick();
        // Tapping the name starts the chat info screen for that account through the "account"
        // extra. That intent is only checked here, not launched.
        assertEquals(blocked.id, shadowOf(blacklist).getNextStartedActivity().getStringExtra("account"));

        // The info screen is built by hand with the same extra, while the blacklist screen stays
        // open in the background.
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class,
                new Intent().putExtra("account", blocked.id)).setup().get();
        TextView state = info.findViewById(R.id.tv_friend_state);
        // The state text shows the blocked state once the info screen has loaded, and the first
        // button click below then unblocks.
        waitFor(() -> "已屏蔽".contentEquals(state.getText()));
        info.findViewById(R.id.btn_black).performClick();
        // The background blacklist screen updates its rows without being resumed, and the server
        // drops the block.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertFalse(server.company.blocked(me.id, blocked.id));
        assertEquals(View.VISIBLE, blacklist.findViewById(R.id.empty_tv).getVisibility());

        // Blocking again refills the list, and the empty text goes away.
        waitFor(() -> !"已屏蔽".contentEquals(state.getText()));
        // The same button now blocks again.
        info.findViewById(R.id.btn_black).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, blacklist.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void changeTheBoundPhoneInTwoSteps() throws Exception {
        UserPaths.User me = Company.user(server, "换号者", true);
        // A new 11-digit number: "136" followed by 10000000 + nextInt(89999999), so the suffix
        // lies between 10000000 and 99999998.
        String newMobile = "136" + (10000000 + new Random().nextInt(89999999));
        ChangePhoneGetCheckCodeAct step1 = Robolectric.buildActivity(ChangePhoneGetCheckCodeAct.class).setup().get();
        TextView current = step1.findViewById(R.id.tv_phonenum_act_changephone);
        // The currently bound number is loaded asynchronously before the code can be requested.
        waitFor(() -> me.mobile.contentEquals(current.getText()));
        step1.findViewById(R.id.btn_getcheckcode_changnum).performClick();
        // The fake server records each SMS code it sends, and the test types that code back in.
        waitFor(() -> server.users.lastSmsCode(me.mobile) != null);
        ((EditText) step1.findViewById(R.id.et_checkcode_changphone)).setText(server.users.lastSmsCode(me.mobile));
        step1.findViewById(R.id.btn_nextstep_changnumber).performClick();
        // peek leaves the started intent in place, so Company.next at the next step can still take
        // it.
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);

        ChangePhoneNewPhone step2 = Company.next(step1);
        // The second step's hint text ends with the old number.
        assertTrue(((TextView) step2.findViewById(R.id.tv_tips2_act_changephone)).getText().toString().endsWith(me.mobile));
        ((EditText) step2.findViewById(R.id.et_phonenum_changenum)).setText(newMobile);
        step2.findViewById(R.id.btn_getcheckcode_changnum).performClick();
        waitFor(() -> server.users.lastSmsCode(newMobile) != null);
        ((EditText) step2.findViewById(R.id.et_checkcode_changphone)).setText(server.users.lastSmsCode(newMobile));
        step2.findViewById(R.id.btn_nextstep_changnumber).performClick();
        waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
        // The server's user object now holds the new number, which shows the change was saved
        // there.
        assertEquals(newMobile, me.mobile);
        assertEquals(newMobile, Utils.getUserPhone(step2));
        Intent back = shadowOf(step2).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());
        // The return to settings must carry FLAG_ACTIVITY_CLEAR_TOP. It is tested with a bitmask,
        // because other flags may also be set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void sendFeedbackThenFileAComplaintAndSeeIt() throws Exception {
        UserPaths.User me = Company.user(server, "申诉者", true);
        UserPaths.User worker = Company.user(server, "乙方", false);
        Market.Contract contract = new Market.Contract();
        // The contract is inserted under the server's lock, as are the appeals below, because the
        // fake server is also touched from its request threads.
        synchronized (server) {
            contract.id = server.market.newId();
            contract.contractName = "官网改版合同";
            contract.fromId = me.id;
            contract.toId = worker.id;
            // The test expects this status-4 contract, between me and worker, to be the one
            // contract the complaint screen lists.
            contract.status = 4;
            server.market.contracts.put(contract.id, contract);
        }
        SettingActivity s = settings();
        s.findViewById(R.id.rl_feedback_act_setting).performClick();
        FeedBackActivity feedback = Company.next(s);
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // On success, submitting finishes the feedback screen.
        waitFor(feedback::isFinishing);
        // Element 1 of the newest feedback entry holds the submitted text.
        assertEquals("希望增加夜间模式", server.company.feedback.get(server.company.feedback.size() - 1)[1]);

        feedback.findViewById(R.id.seedback_down_jl_tv).performClick();
        JlCourtActivity court = Company.next(feedback);
        court.findViewById(R.id.complaint_protocol_name).performClick();
        // The contract picker is a private popup field read by reflection, and its list is filled
        // asynchronously.
        PopupWindow contracts = ReflectionHelpers.getField(court, "bottomListPopupWindow");
        ListView list = contracts.getContentView().findViewById(R.id.lv_bottom_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Position 0 picks the only contract before the complaint text is filled in.
        list.performItemClick(null, 0, 0);
        ((EditText) court.findViewById(R.id.court_et)).setText("对方未按期交付");
        court.findViewById(R.id.complaint_submit).performClick();
        waitFor(court::isFinishing);
        synchronized (server) {
            // 100 later appeals for the same user, named "later0" to "later99", fill a whole page
            // ahead of the first complaint.
            for (int i = 0; i < 100; i++) {
                CompanyPaths.Appeal later = new CompanyPaths.Appeal();
                later.id = "later" + i;
                later.userId = me.id;
                later.contractName = "后来的合同" + i;
                server.company.appeals.put(later.id, later);
            }
        }

        // The screen asks 100 a page: the first complaint comes on page 2.
        court.findViewById(R.id.righttext_imgback).performClick();
        MyComplaint mine = Company.next(court);
        RecyclerView rows = mine.findViewById(R.id.my_complaint_rv);
        // The first page holds exactly 100 rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 100);
        // Pulling up past the end requests page 2, which brings the count to 101.
        pullUp(mine, rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 101);
        // Index 100 is the 101st row, which holds the complaint filed earlier in this test.
        TextView name = Company.row(rows, 100).findViewById(R.id.my_complaint_name_tv);
        assertEquals("官网改版合同", name.getText().toString());
        Company.row(rows, 100).findViewById(R.id.my_complaint_layout).performClick();
        ComplaintDetailActivity detail = Company.next(mine);
        // The detail screen opened from that row shows the same contract name.
        assertEquals("官网改版合同", ((TextView) detail.findViewById(R.id.complaint_protocol_name)).getText().toString());
    }
}
