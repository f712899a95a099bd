package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.view.parta.activity.MyProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.VaildProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 jobs 3, 4 and 5: my projects and sharing one, managing one, inviting someone to one. */
@Config(qualifiers = "w400dp-h2000dp")
public class ProjectsTest extends AppTestBase {

    @Test
    public void myProjectsShareAndOpen() throws Exception {
        UserPaths.User client = PartA.user(server, "项目甲方", true);
        Market.Project p = PartA.project(server, client, "我的商城小程序", "10101");
        PartA.bid(server, p, PartA.freelancer(server, "投标者A", 50, 80, "10101", "Java"), 800);
        Activity list = Robolectric.buildActivity(MyProjectListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        PartA.until(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_apllay_num)).getText().toString());

        row.findViewById(R.id.tv_project_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        row.findViewById(R.id.ll_project_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectInfomationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(p.id, open.getStringExtra("projectId"));
    }

    @Test
    public void manageProjectTabs() throws Exception {
        UserPaths.User client = PartA.user(server, "管理甲方", true);
        UserPaths.User bidder = PartA.freelancer(server, "投标的小王", 60, 90, "10101", "Java");
        UserPaths.User hired = PartA.freelancer(server, "签约的小李", 60, 90, "10101", "Java");
        Market.Project p = PartA.project(server, client, "数据大屏开发", "10101");
        Market.Proposal bid = PartA.bid(server, p, bidder, 900);
        Market.Contract c = PartA.contract(server, client, hired, p, 2, 2, 300);
        Intent intent = new Intent().putExtra("projectId", p.id).putExtra("startFrom", 0).putExtra("ProjectName", p.projName);
        Activity info = Robolectric.buildActivity(ProjectInfomationActivity.class, intent).setup().get();
        PartA.until(() -> PartA.withText(info, "————数据大屏开发————") != null);
        assertNotNull(PartA.withText(info, "数据大屏开发的描述"));

        PartA.click(info, R.id.tv_get_bid);
        PartA.until(() -> PartA.tapRow(info.getWindow().getDecorView(), "投标的小王"));
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(ProposalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bid.id, detail.getStringExtra("proposalId"));

        PartA.click(info, R.id.tv_signing);
        PartA.until(() -> PartA.tapRow(info.getWindow().getDecorView(), "签约的小李"));
        Intent contract = shadowOf(info).getNextStartedActivity();
        assertEquals(ProtocolDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(c.id, contract.getStringExtra("contractId"));
    }

    @Test
    public void inviteOnePersonWithMessage() throws Exception {
        UserPaths.User client = PartA.user(server, "邀请甲方", true);
        UserPaths.User person = PartA.freelancer(server, "被邀请的设计师", 60, 90, "20101", "标志设计");
        Market.Project p = PartA.project(server, client, "品牌标志设计", "20101");
        Intent intent = new Intent().putExtra("operation", 1).putExtra("personName", person.nickName)
                .putExtra("skills", person.skillNames).putExtra("personId", person.id).putExtra("personorteam", 1);
        Activity pick = Robolectric.buildActivity(VaildProjectListActivity.class, intent).setup().get();
        PartA.until(() -> PartA.withText(pick, "品牌标志设计") != null);
        PartA.click(pick, R.id.tv_next_step);
        assertEquals("请选择项目", PartA.toast());
        PartA.clickInRow(pick.findViewById(R.id.recyclerview), "品牌标志设计", R.id.ll_valid_project_item);
        PartA.click(pick, R.id.tv_next_step);
        PartA.until(() -> pick.findViewById(R.id.ev_edit_msg) != null);
        PartA.type(pick, R.id.ev_edit_msg, "您好，想请您设计我们的品牌标志");
        PartA.click(pick, R.id.tv_next_step);
        PartA.until(pick::isFinishing);
        Market.Proposal x = null;
        for (Market.Proposal each : server.market.proposals.values()) {
            if (each.projId.equals(p.id)) {
                x = each;
            }
        }
        assertEquals(person.id, x.userId);
        assertEquals(1, x.status);
        assertEquals("您好，想请您设计我们的品牌标志", x.inviteMsg);
    }
}
