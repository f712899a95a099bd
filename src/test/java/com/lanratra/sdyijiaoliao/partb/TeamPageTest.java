/*
 * Robolectric tests of GroupInfoActivity, the page of a work group, which is opened with the
 * group's id under the extra "userId". Each test creates an owner and a group on the test server,
 * opens the page and waits for the group name in tv_person_nick before using the bottom buttons.
 * The first bottom button invites the team to the client's project through a message dialog and
 * stores a Proposal on the server; a repeat invite is refused. The second button hires the team:
 * with two projects it goes through a project list, with one it shows a payment dialog. Collecting
 * is handed to PartB.collectThenUncollect.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A team's page and inviting the team to my project. */
public class TeamPageTest extends AppTestBase {

    @Test
    public void viewAndInviteATeam() throws Exception {
        UserPaths.User owner = PartB.user(server, "团队队长", false);
        UserPaths.User member = PartB.user(server, "团队成员", false);
        CompanyPaths.Group team = server.company.createGroup(owner.id, "闪电开发组", Collections.singletonList(member.id));
        UserPaths.User client = PartB.user(server, "邀请团队的甲方", true);
        // The client's project that the invite targets; the stored proposal is later found by its
        // id.
        Market.Project p = PartB.project(server, client, "团队外包项目", 2);

        GroupInfoActivity page;
        synchronized (server) { // share and collect tapped before the team info arrives do nothing
            page = Robolectric.buildActivity(GroupInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
            // Share and collect are tapped inside the block, and the group name is only awaited
            // after it ends. That wait checks that the early taps leave the page loading normally.
            PartB.click(page, R.id.righttext_imgback);
            PartB.click(page, R.id.im_shoucang_icon);
        }
        waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("闪电开发组"));

        PartB.click(page, R.id.btn_bottom_btn1);
        // The invite dialog counts as ready only when it exists, is showing and has its message
        // field, so all three are polled.
        waitFor(() -> PartB.dialog() != null && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.tv_msg) != null);
        Dialog invite = PartB.dialog();
        ((EditText) invite.findViewById(R.id.tv_msg)).setText("请团队来做");
        invite.findViewById(R.id.btn_confrim).performClick();
        // Confirming sends the invite, and the page finishing marks the end of that request.
        waitFor(page::isFinishing);
        Market.Proposal x = server.market.proposals.values().stream().filter(y -> y.projId.equals(p.id)).findFirst().get();
        // The proposal is stored under the team owner's id, with personalOrTeam 2 and the team id,
        // so the invite addresses the team as a whole.
        assertEquals(owner.id, x.userId);
        assertEquals(2, x.personalOrTeam);
        assertEquals(team.id, x.teamId);

        // inviting the team again is refused: the user is told so, no loading spinner stays
        GroupInfoActivity again = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
        waitFor(() -> PartB.text(again, R.id.tv_person_nick).equals("闪电开发组"));
        PartB.click(again, R.id.btn_bottom_btn1);
        // Requiring a dialog other than the first makes the wait end on the newly opened dialog,
        // not on the old one.
        waitFor(() -> PartB.dialog() != invite && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.tv_msg) != null);
        PartB.dialog().findViewById(R.id.btn_confrim).performClick();
        waitFor(() -> "已邀请过该用户".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the dialog must be closed, not left open.
        assertFalse(PartB.dialog().isShowing());
    }

    @Test
    public void hireTheTeamForOneOfSeveralProjects() throws Exception {
        UserPaths.User owner = PartB.user(server, "被雇团队队长", false);
        CompanyPaths.Group team = server.company.createGroup(owner.id, "被雇的团队", Collections.<String>emptyList());
        UserPaths.User client = PartB.user(server, "雇团队的甲方", true);
        client.isRealNameAuth = 1;
        PartB.project(server, client, "第一个项目", 1);
        PartB.project(server, client, "第二个项目", 1);
        GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
        waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("被雇的团队"));
        PartB.click(page, R.id.btn_bottom_btn2);
        // With two projects, the second button starts a project-picking activity rather than
        // showing a dialog.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity projects = PartB.next(page);
        RecyclerView rows = projects.findViewById(R.id.recyclerview);
        // The adapter is filled once both projects arrive, so its count of 2 matches the two
        // projects made above.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The holder for position 1 is created and bound by hand, so the second project's row is
        // clicked without depending on layout.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(1));
        rows.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.ll_valid_project_item).performClick();
        // The intent started from that row carries the hire data checked below.
        Intent hire = shadowOf(projects).getNextStartedActivity();
        assertEquals(2, hire.getIntExtra("personalOrTeam", 0)); // the team is hired, not its owner alone
        assertEquals(team.id, hire.getStringExtra("teamId"));
    }

    @Test
    public void hireDialogReopensByTheHour() throws Exception {
        UserPaths.User owner = PartB.user(server, "按小时团队队长", false);
        CompanyPaths.Group team = server.company.createGroup(owner.id, "按小时的团队", Collections.<String>emptyList());
        UserPaths.User client = PartB.user(server, "按小时的甲方", true);
        client.isRealNameAuth = 1;
        // With a single project, the second button opens the hire dialog directly instead of a
        // project list.
        PartB.project(server, client, "唯一的项目", 1);
        GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
        waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("按小时的团队"));
        PartB.click(page, R.id.btn_bottom_btn2);
        waitFor(() -> PartB.dialog() != null && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.rb_charge_by_hour) != null);
        Dialog first = PartB.dialog();
        PartB.click(first.getWindow().getDecorView(), R.id.tv_charge_by_milestone); // milestone picked, then cancelled
        // The negative button closes the first dialog without hiring.
        PartB.click(first.getWindow().getDecorView(), R.id.btn_negative);
        PartB.click(page, R.id.btn_bottom_btn2); // opens again with hourly checked
        waitFor(() -> PartB.dialog() != first && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.rb_charge_by_hour) != null);
        PartB.dialog().findViewById(R.id.btn_confrim).performClick();
        // paymentType 1 is expected after confirming the reopened dialog unchanged, so the
        // cancelled milestone choice was not kept.
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("paymentType", 0));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        UserPaths.User owner = PartB.user(server, "收藏团队队长", false);
        CompanyPaths.Group team = server.company.createGroup(owner.id, "被收藏的团队", Collections.<String>emptyList());
        UserPaths.User client = PartB.user(server, "收藏团队的甲方", true);
        // The supplier opens the team page and returns it once the name shows. The client, the
        // number 7 and the team id are the helper's other arguments.
        PartB.collectThenUncollect(server, () -> {
            GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
            waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("被收藏的团队"));
            return page;
        }, client, 7, team.id);
    }
}
