/*
 * Robolectric tests for work groups against the fake backend. They cover certifying a group in two
 * steps, editing its info, assigning and accepting a share, the list of files exchanged in a chat,
 * and the group list. Screens are started from a bare host activity, as from the team chat, and
 * then built from the started intents. Results that Robolectric does not deliver by itself are
 * handed back with receiveResult. Several tests change server objects such as users and groups
 * directly, to set up state or to inspect what a request stored.
 */
package com.lanratra.sdyijiaoliao.company;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.team.activity.WorkGrouopTeamListActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.AuthWorkGroupBaseInfoActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.AuthWorkGroupStockAcitivity;
import com.lanratra.sdyijiaoliao.view.workgroup.ConfirmStockActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.LookatProjectFilesActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.MyGroupActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.StockDividedAcitivty;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkGroupTest extends AppTestBase {

    /** A screen to start others from, as the team chat's panel actions do. */
    private static Activity host() {
        // The host only starts other screens, which the tests then take from it with Company.next.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void certifyAGroupInTwoSteps() throws Exception {
        UserPaths.User owner = Company.user(server, "群主", true);
        UserPaths.User member = Company.user(server, "组员", false);
        // The group holds the owner and one member, which is why step 2 lists 2 rows.
        CompanyPaths.Group group = server.company.createGroup(owner.id, "新群", Collections.singletonList(member.id));

        Activity chat = host();
        AuthWorkGroupBaseInfoActivity.start(chat, group.id, group.tId);
        Activity step1 = Company.next(chat);
        ShadowActivity shadow = shadowOf(step1);
        EditText name = step1.findViewById(R.id.ev_edit_group_name);
        // The name field is filled asynchronously with the group's current name before the test
        // overwrites it.
        waitFor(() -> "新群".contentEquals(name.getText()));
        name.setText("安卓开发小组");
        ((EditText) step1.findViewById(R.id.ev_edit_group_description)).setText("承接安卓应用开发");
        step1.findViewById(R.id.im_group_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        step1.findViewById(R.id.tv_industry_list).performClick();
        // The industry picker is answered with result code 1, plus the names and ids.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("industries", "1==IT互联网").putExtra("industryids", "1"));
        step1.findViewById(R.id.ll_skills).performClick();
        // The skill picker is answered with result code 2, plus the names and ids.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("skills", "Java,Android").putExtra("skillids", "11,12"));
        // "Next" is refused (a toast) until the icon's upload has come back.
        while (group.status == 0) {
            int toasts = ShadowToast.shownToastCount();
            step1.findViewById(R.id.btn_save_group_info).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts || group.status == 1);
        }
        Intent[] step2Intent = new Intent[1];
        waitFor(() -> {
            // Drains every started-for-result intent and keeps the first one that targets step 2,
            // skipping the pickers' intents.
            for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
                if (AuthWorkGroupStockAcitivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                    step2Intent[0] = started.intent;
                    return true;
                }
            }
            return false;
        });
        assertEquals("安卓开发小组", group.groupName);
        assertEquals("Java,Android", group.skillNames);
        // The icon was uploaded, so the stored picture URL is on the upload host.
        assertTrue(group.groupPic.startsWith(server.uploadHost()));

        Activity step2 = Company.open(step2Intent[0]);
        waitFor(() -> {
            RecyclerView members = step2.findViewById(R.id.recyclerview);
            // The list view and its adapter may not exist yet, hence the null checks.
            return members != null && members.getAdapter() != null && members.getAdapter().getItemCount() == 2;
        });
        // An owner without real-name and resume certification is sent to certify; the auth is not submitted.
        step2.findViewById(R.id.btn_divide_stock).performClick();
        waitForReplies();
        // Status is still 1, so the certification was not submitted.
        assertEquals(1, group.status);
        assertTrue("the certify dialog shows", ShadowDialog.getLatestDialog() instanceof CustomerDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Confirming the dialog sends the owner to the certify screen.
        assertEquals(CertifiedActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

        // The owner is marked certified directly on the server: real-name flag 1 and resume audit
        // status 2.
        owner.isRealNameAuth = 1;
        owner.resumeAuditStatus = 2;
        step2.findViewById(R.id.btn_divide_stock).performClick();
        // Submitting now moves the group to status 2 and closes step 2.
        waitFor(() -> group.status == 2 && step2.isFinishing());
        // Step 2 finishes with result code 3.
        assertEquals(3, shadowOf(step2).getResultCode());
    }

    @Test
    public void ownerEditsTheGroupInfo() throws Exception {
        UserPaths.User owner = Company.user(server, "改名群主", true);
        CompanyPaths.Group group = server.company.createGroup(owner.id, "旧名字", Collections.<String>emptyList());
        // The group is filled in as if it had already been set up, with status 1, so that the edit
        // screen opens on an existing group.
        synchronized (server) {
            group.groupDesc = "旧介绍";
            group.industryIds = "1";
            group.industryNames = "1==IT互联网";
            group.skillIds = "11";
            group.skillNames = "Java";
            group.groupPic = server.uploadHost() + "/files/icon.png";
            group.status = 1;
        }
        Activity chat = host();
        MyGroupActivity.start(chat, group.id, group.tId);
        MyGroupActivity mine = Company.next(chat);
        mine.findViewById(R.id.rl_group_info).performClick();
        // The group-info row starts the edit screen for a result, and that screen is built from
        // its intent.
        Activity edit = Company.open(shadowOf(mine).getNextStartedActivityForResult().intent);
        EditText name = edit.findViewById(R.id.ev_edit_group_name);
        waitFor(() -> "旧名字".contentEquals(name.getText()));
        // The stored industry text "1==IT互联网" is shown as only the part after "==".
        assertEquals("IT互联网", ((TextView) edit.findViewById(R.id.tv_industry_list)).getText().toString());
        name.setText("新名字");
        // Saving an existing group sends the edit request only, not the create one.
        String create = "sdyk-chat/auth/createTeamInfo/v304/createTeamByParams.shtml";
        AtomicBoolean created = new AtomicBoolean();
        // The create endpoint is replaced by a route that only records a call and returns null.
        // The previous route is kept so it can be restored.
        BackendServer.Route createGroup = server.on(create, req -> {
            created.set(true);
            return null;
        });
        edit.findViewById(R.id.btn_save_group_info).performClick();
        waitFor(() -> "新名字".equals(group.groupName));
        // All replies are let through before the create route is restored, so a late create
        // request would still be caught.
        waitForReplies();
        server.on(create, createGroup);
        assertFalse("no create request is sent", created.get());
        // Fields that were not edited keep their old values.
        assertEquals("旧介绍", group.groupDesc);
    }

    @Test
    public void ownerAssignsAShareAndTheMemberAcceptsIt() throws Exception {
        UserPaths.User member = Company.user(server, "股东", false);
        UserPaths.User owner = Company.user(server, "分股群主", true);
        UserPaths.User other = Company.user(server, "旁观组员", false);
        // All three users are certified, so share assignment is not blocked by the certify check.
        for (UserPaths.User u : Arrays.asList(owner, member, other)) {
            u.isRealNameAuth = 1;
            u.resumeAuditStatus = 2;
        }
        List<String> ids = new ArrayList<>(Arrays.asList(member.id, other.id));
        // Members are added until there are 41 besides the owner, which makes 42 in the group.
        while (ids.size() < 41) {
            ids.add(Company.user(server, "组员" + ids.size(), false).id);
        }
        CompanyPaths.Group group = server.company.createGroup(owner.id, "分股群", ids);

        Activity chat = host();
        MyGroupActivity.start(chat, group.id, group.tId);
        MyGroupActivity mine = Company.next(chat);
        mine.findViewById(R.id.rl_stock_right).performClick();
        ActivityController<StockDividedAcitivty> controller = Robolectric.buildActivity(StockDividedAcitivty.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup();
        StockDividedAcitivty shares = controller.get();
        RecyclerView rows = shares.findViewById(R.id.recyclerview);
        // 42 members come 20 a page; coming back to the screen starts again at page 1.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        // Pull up to 40, pull up to 42, return to the screen, which resets to page 1 and 20 rows,
        // then pull up to 40 and 42 again.
        for (int n : new int[]{40, 42, 20, 40, 42}) {
            if (n == 20) {
                controller.pause().stop().restart().resume();
            } else {
                pullUp(shares, rows);
            }
            waitFor(() -> rows.getAdapter().getItemCount() == n);
        }
        Company.row(rows, 1).findViewById(R.id.rl_workgroup_member).performClick();
        // The assign screen's intent is kept, because it is reused below to hand the result back
        // and to open the screen as other users.
        Intent assignIntent = shadowOf(shares).getNextStartedActivityForResult().intent;
        ConfirmStockActivity assign = Company.open(assignIntent);
        waitFor(() -> assign.findViewById(R.id.ev_edit_stock).isShown());
        ((EditText) assign.findViewById(R.id.ev_edit_stock)).setText("30");
        ((EditText) assign.findViewById(R.id.ev_duty)).setText("后端开发");
        assign.findViewById(R.id.btn_bottom_btn1).performClick();
        waitFor(assign::isFinishing);
        // The server record at members index 1 backs the clicked row, which the memberInfoId check
        // confirms.
        CompanyPaths.Member share = group.members.get(1);
        assertEquals(share.id, assignIntent.getStringExtra("memberInfoId"));
        waitFor(() -> "30".equals(share.stockRight));
        // A new share is stored as 30 with stockStatus 0 until the member accepts it.
        assertEquals(0, share.stockStatus);
        // Robolectric does not return the result to the list screen, so it is passed on by hand.
        shadowOf(shares).receiveResult(assignIntent, shadowOf(assign).getResultCode(), null);
        waitFor(() -> "30%".contentEquals(((TextView) Company.row(rows, 1).findViewById(R.id.tv_member_stock)).getText()));

        // Another member sees the pending share but cannot accept it.
        Utils.writeLoginInfo2SharedPreferences(RuntimeEnvironment.getApplication(), "userID", other.id);
        ConfirmStockActivity look = Robolectric.buildActivity(ConfirmStockActivity.class, assignIntent).setup().get();
        waitFor(() -> look.getString(R.string.stock_status2).contentEquals(((TextView) look.findViewById(R.id.tv_stock_status)).getText()));
        // The pending status is shown to the other member, but the accept button stays hidden.
        assertFalse(look.findViewById(R.id.btn_bottom_btn1).isShown());

        Utils.writeLoginInfo2SharedPreferences(RuntimeEnvironment.getApplication(), "userID", member.id);
        // The member opens the screen with only the groupId and still reaches the pending share.
        ConfirmStockActivity accept = Robolectric.buildActivity(ConfirmStockActivity.class,
                new Intent().putExtra("groupId", group.id)).setup().get();
        TextView stock = accept.findViewById(R.id.tv_stock_status);
        waitFor(() -> stock.getText().toString().equals(accept.getString(R.string.stock_status2)));
        accept.findViewById(R.id.btn_bottom_btn1).performClick();
        // Accepting sets stockStatus to 1 and closes the screen.
        waitFor(() -> share.stockStatus == 1 && accept.isFinishing());
    }

    @Test
    public void filesExchangedInAChatAreListed() throws Exception {
        UserPaths.User me = Company.user(server, "发文件者", true);
        UserPaths.User peer = Company.user(server, "收文件者", false);
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "需求说明.pdf");
        Files.write(doc.toPath(), new byte[]{1, 2, 3});
        // 21 copies of the same file message to the peer fill one page of 20 and spill one onto
        // the next.
        for (int i = 0; i < 21; i++) {
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createFileMessage(peer.id, SessionTypeEnum.P2P, doc, "需求说明.pdf"), false);
        }

        Activity chat = host();
        LookatProjectFilesActivity.start(chat, me.id, peer.id, "PERSON");
        LookatProjectFilesActivity files = Company.next(chat);
        RecyclerView rows = files.findViewById(R.id.recyclerview);
        // The first page holds 20 rows, and pulling up loads the 21st.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        pullUp(files, rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 21);
        // Index 20 is the 21st file. Its tv_desc holds the file name and its tv_file_name holds
        // the sender's nickname.
        View row = Company.row(rows, 20);
        assertEquals("需求说明.pdf", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(me.nickName, ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
    }

    @Test
    public void myWorkGroupsListOpensTheGroupChat() throws Exception {
        UserPaths.User me = Company.user(server, "看群者", true);
        CompanyPaths.Group group = server.company.createGroup(me.id, "我的工作群", Collections.<String>emptyList());

        // Turned (recreated), the screen shows its one list, not a second one over the restored one.
        WorkGrouopTeamListActivity list = Robolectric.buildActivity(WorkGrouopTeamListActivity.class).setup().recreate().get();
        ViewGroup box = list.findViewById(R.id.fl_team_group);
        int shown = 0;
        // Counts only the visible children of the container, which must be exactly 1.
        for (int i = 0; i < box.getChildCount(); i++) {
            shown += box.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
        waitFor(() -> shownText(list.getWindow().getDecorView(), "我的工作群") != null);
        View row = shownText(list.getWindow().getDecorView(), "我的工作群");
        // Climbs from the matched text view to the row that is a direct child of the ListView,
        // since performItemClick needs that row and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        // The opened chat's account is the group's team id tId, not the group id.
        assertEquals(group.tId, chat.getStringExtra("account"));
    }
}
