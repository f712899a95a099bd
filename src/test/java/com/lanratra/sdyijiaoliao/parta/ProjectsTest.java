/*
 * Tests party A's project screens: the project list, one project's tabs (bids, signed contracts,
 * invitations) and inviting a person to a chosen project. Data is seeded on `server` through the
 * PartA helpers, then each screen is built and polled until server rows appear. Lists page by ten,
 * so several tests seed extra items to force a second page and load it by dragging the refresh
 * layout up. One test wraps a server route to add a field to every row, then puts the old route
 * back. page() digs the recycler views out of the nested fragments of the invitation tab.
 */
package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanratra.backend.BackendServer;
import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.view.parta.activity.MyProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.VaildProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.InvitatedPersonFg;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.RecommangInvatorFg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My projects and sharing one, managing one, inviting someone to one. */
@Config(qualifiers = "w400dp-h2000dp")
public class ProjectsTest extends AppTestBase {

    @Test
    public void myProjectsShareAndOpen() throws Exception {
        UserPaths.User client = PartA.user(server, "项目甲方", true);
        Activity list = Robolectric.buildActivity(MyProjectListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The project is seeded only after the empty state shows, so it can arrive only through
        // the refresh.
        PartA.until(() -> list.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        Market.Project p = PartA.project(server, client, "我的商城小程序", "10101");
        // One bid, so the project's row must count 1 applicant.
        PartA.bid(server, p, PartA.freelancer(server, "投标者A", 50, 80, "10101", "Java"), 800);
        PartA.pullDown(list);
        PartA.until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, list.findViewById(R.id.empty_tv).getVisibility());
        PartA.project(server, client, "第二个项目", "10101");
        PartA.pullDown(list); // a refresh replaces the rows
        // Waits for both adapter items and laid-out children, since rows are read from the views
        // next.
        PartA.until(() -> rows.getAdapter().getItemCount() > 1 && rows.getChildCount() > 1);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row order is not fixed, so the row naming the first project is picked.
        View row = rows.getChildAt(withText(rows.getChildAt(0), "我的商城小程序") != null ? 0 : 1);
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_apllay_num)).getText().toString());

        row.findViewById(R.id.tv_project_share).performClick();
        // The share button opens the app's ShareDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        row.findViewById(R.id.ll_project_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectInfomationActivity.class.getName(), open.getComponent().getClassName());
        // The open intent carries the project id as "projectId".
        assertEquals(p.id, open.getStringExtra("projectId"));
    }

    @Test
    public void manageProjectTabs() throws Exception {
        UserPaths.User client = PartA.user(server, "管理甲方", true);
        UserPaths.User bidder = PartA.freelancer(server, "投标的小王", 60, 90, "10101", "Java");
        UserPaths.User hired = PartA.freelancer(server, "签约的小李", 60, 90, "10101", "Java");
        Market.Project p = PartA.project(server, client, "数据大屏开发", "10101");
        Market.Proposal bid = PartA.bid(server, p, bidder, 900);
        // A milestone contract in status 2 to the hired freelancer makes them appear under the
        // signing tab.
        Market.Contract c = PartA.contract(server, client, hired, p, 2, 2, 300);
        UserPaths.User invitee = PartA.freelancer(server, "受邀的小赵", 60, 90, "10101", "Java");
        for (int i = 0; i < 19; i++) { // earlier invitations: the new one comes on page 2
            Market.Proposal x = PartA.bid(server, p, PartA.user(server, "早先受邀" + i, false), 0);
            // Type 2 with status 1 marks these as invitations; with the one the test sends, there
            // are 20.
            x.proposalType = 2;
            x.status = 1;
        }
        Intent intent = new Intent().putExtra("projectId", p.id).putExtra("startFrom", 0).putExtra("ProjectName", p.projName);
        ActivityController<ProjectInfomationActivity> screen = Robolectric.buildActivity(ProjectInfomationActivity.class, intent).setup();
        Activity info = screen.get();
        // The project name is shown framed by dashes.
        PartA.until(() -> withText(info, "————数据大屏开发————") != null);
        assertNotNull(withText(info, "数据大屏开发的描述"));

        PartA.click(info, R.id.tv_get_bid);
        // tapRow returns false until a row with the name is laid out, so the tap is retried on
        // each poll.
        PartA.until(() -> PartA.tapRow(info.getWindow().getDecorView(), "投标的小王"));
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(ProposalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bid.id, detail.getStringExtra("proposalId"));

        PartA.click(info, R.id.tv_signing);
        PartA.until(() -> PartA.tapRow(info.getWindow().getDecorView(), "签约的小李"));
        Intent contract = shadowOf(info).getNextStartedActivity();
        assertEquals(ProtocolDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(c.id, contract.getStringExtra("contractId"));

        // invitations: a recommended freelancer's page invites them to this project
        PartA.click(info, R.id.tv_inviting);
        // Both recycler views are looked up once, right after the invitation tab opens, and kept
        // for the rest of the test.
        RecyclerView recommended = page(info, RecommangInvatorFg.class), invited = page(info, InvitatedPersonFg.class);
        PartA.until(() -> recommended.getAdapter().getItemCount() > 0);
        recommended.scrollToPosition(recommended.getAdapter().getItemCount() - 1); // the newest resume comes last
        PartA.until(() -> withText(recommended, "受邀的小赵") != null);
        PartA.clickInRow(recommended, "受邀的小赵", R.id.ll_invitationitem);
        // Tapping a recommended person starts their detail screen, built here from the app's own
        // intent.
        Activity person = PartA.follow(info);
        PartA.until(() -> "受邀的小赵".equals(PartA.text(person, R.id.tv_person_nick)));
        PartA.click(person, R.id.btn_bottom_btn1);
        // Waits for the invitation dialog's message field before typing into it.
        PartA.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).setText("请看看这个项目");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confrim).performClick();
        // Sending the invitation closes the person's screen.
        PartA.until(person::isFinishing);
        // Pausing and resuming models coming back to the project screen.
        screen.pause().resume();
        PartA.click(info, R.id.tv_intivated_fg);
        // The first page holds 10 of the 20 invitations.
        PartA.until(() -> invited.getAdapter().getItemCount() == 10);
        invited.scrollBy(0, 100000); // pulling up loads page 2
        // A drag from 400 to 100 pulls the list up to load the next page.
        drag(((View) invited.getParent()).findViewById(R.id.refreshLayout), 400, 100);
        PartA.until(() -> invited.getAdapter().getItemCount() == 20);
        // The new invitation is the newest, so it sits last at position 19.
        invited.scrollToPosition(19);
        PartA.until(() -> withText(invited, "受邀的小赵") != null);
        PartA.clickInRow(invited, "受邀的小赵", R.id.ll_invitationitem);
        Intent proposal = shadowOf(info).getNextStartedActivity();
        assertEquals(ProposalDetailActivity.class.getName(), proposal.getComponent().getClassName());
        // The proposal opened is looked up by the id the intent carries.
        Market.Proposal x = server.market.proposals.get(proposal.getStringExtra("proposalId"));
        assertEquals(invitee.id, x.userId);
        assertEquals("请看看这个项目", x.inviteMsg);
        screen.pause().resume(); // back from the proposal, the list reloads from page 1
        PartA.until(() -> invited.getAdapter().getItemCount() != 20);
        // After reloading only page 1 remains: 10 items.
        assertEquals(10, invited.getAdapter().getItemCount());
    }

    /** Scrolled to its end, the signed list shows each row's own person or team, and no salary on a team's row. */
    @Test
    @Config(qualifiers = "w400dp-h700dp") // the ten rows don't fit: scrolling hands rows back for reuse
    public void signedListRowsAfterScrolling() throws Exception {
        // The short screen makes scrolling reuse row views, so a row must not keep an earlier
        // row's person or salary.
        UserPaths.User client = PartA.user(server, "签约甲方", true);
        Market.Project p = PartA.project(server, client, "客服系统", "10101");
        // Nine signed contracts to separate persons give rows 0-8.
        for (int i = 0; i < 9; i++) {
            PartA.contract(server, client, PartA.user(server, "签约人" + i, false), p, 2, 4, 300);
        }
        CompanyPaths.Group team = new CompanyPaths.Group();
        team.id = server.market.newId();
        team.groupName = "签约团队";
        server.company.groups.put(team.id, team);
        // The tenth contract goes to a team, so its row must show the group name rather than a
        // person.
        Market.Contract last = PartA.contract(server, client, client, p, 2, 2, 300);
        last.personalOrTeam = 2;
        last.toTeamId = team.id;
        // each person comes with the salary they ask, which the stand-in leaves out
        String path = "sdyk-agreement/auth/findHireList/v304/findHireList.shtml";
        // An array holds the route so the handler can reach it after the assignment.
        BackendServer.Route[] hires = new BackendServer.Route[1];
        // hires[0] receives the route server.on returns; the new handler delegates to it and adds
        // payProjAmount to each row's userInfo.
        hires[0] = server.on(path, req -> {
            JsonObject page = (JsonObject) hires[0].handle(req);
            for (JsonElement row : page.getAsJsonArray("list")) {
                row.getAsJsonObject().getAsJsonObject("userInfo").addProperty("payProjAmount", "3000元");
            }
            return page;
        });

        Intent intent = new Intent().putExtra("projectId", p.id).putExtra("startFrom", 0).putExtra("ProjectName", p.projName);
        Activity info = Robolectric.buildActivity(ProjectInfomationActivity.class, intent).setup().get();
        PartA.click(info, R.id.tv_signing);
        PartA.until(() -> withText(info, "签约人0") != null);
        // Picks the ListView that holds the signed rows out of the whole window.
        ListView signed = (ListView) firstView(info.getWindow().getDecorView(), v -> v instanceof ListView && withText(v, "签约人0") != null);
        // Scrolls 200 px on each poll until the tenth row, position 9, is visible.
        PartA.until(() -> {
            signed.scrollListBy(200);
            return signed.getLastVisiblePosition() == 9;
        });
        for (int i = 0; i < signed.getChildCount(); i++) {
            // Child i maps to adapter position first visible + i.
            int at = signed.getFirstVisiblePosition() + i;
            TextView nick = signed.getChildAt(i).findViewById(R.id.tv_person_nick), salary = signed.getChildAt(i).findViewById(R.id.tv_person_salary);
            assertEquals(at == 9 ? "签约团队" : "签约人" + at, nick.getText().toString());
            // A team row must show an empty salary even when its view was reused from a person's
            // row.
            assertEquals(at == 9 ? "" : "3000元", salary.getText().toString());
        }
        // Reinstates the route saved before the wrap.
        server.on(path, hires[0]);
    }

    /**
     * Searches the child fragments of each top-level fragment for the given page type and returns
     * its recycler view; fails when no such page exists.
     */
    private static RecyclerView page(Activity info, Class<? extends Fragment> type) {
        for (Fragment tab : ((FragmentActivity) info).getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return f.getView().findViewById(R.id.recyclerview);
                }
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void inviteOnePersonWithMessage() throws Exception {
        UserPaths.User client = PartA.user(server, "邀请甲方", true);
        UserPaths.User person = PartA.freelancer(server, "被邀请的设计师", 60, 90, "20101", "标志设计");
        for (int i = 0; i < 20; i++) { // older projects: the oldest comes on page 2
            PartA.project(server, client, "早先的项目" + i, "20101");
        }
        // Created last, this project is the newest and lists first; 21 projects in all.
        Market.Project p = PartA.project(server, client, "品牌标志设计", "20101");
        // Operation 1 with the person's details opens the project picker in invite mode.
        Intent intent = new Intent().putExtra("operation", 1).putExtra("personName", person.nickName)
                .putExtra("skills", person.skillNames).putExtra("personId", person.id).putExtra("personorteam", 1);
        Activity pick = Robolectric.buildActivity(VaildProjectListActivity.class, intent).setup().get();
        PartA.until(() -> withText(pick, "品牌标志设计") != null);
        RecyclerView projects = pick.findViewById(R.id.recyclerview);
        // pullUp loads page 2, bringing the count to 21.
        pullUp(pick, projects);
        PartA.until(() -> projects.getAdapter().getItemCount() == 21);
        // Scrolls back up because the target project is at the top.
        projects.scrollToPosition(0);
        PartA.until(() -> withText(projects, "品牌标志设计") != null);
        PartA.click(pick, R.id.tv_next_step);
        // Going on without a chosen project is refused with this toast.
        assertEquals("请选择项目", PartA.toast());
        PartA.clickInRow(pick.findViewById(R.id.recyclerview), "品牌标志设计", R.id.ll_valid_project_item);
        PartA.click(pick, R.id.tv_next_step);
        // The next step replaces the list with a message field.
        PartA.until(() -> pick.findViewById(R.id.ev_edit_msg) != null);
        PartA.type(pick, R.id.ev_edit_msg, "您好，想请您设计我们的品牌标志");
        PartA.click(pick, R.id.tv_next_step);
        PartA.until(pick::isFinishing);
        Market.Proposal x = null;
        // Takes the last proposal found for the project; only the invitation was made for it.
        for (Market.Proposal each : server.market.proposals.values()) {
            if (each.projId.equals(p.id)) {
                x = each;
            }
        }
        assertEquals(person.id, x.userId);
        // The new invitation has status 1, like the seeded ones.
        assertEquals(1, x.status);
        assertEquals("您好，想请您设计我们的品牌标志", x.inviteMsg);
    }
}
