/*
 * Bids as a freelancer through the multi-step dialog that opens from a project's detail screen,
 * once at an hourly rate and once by milestones. Each test seeds a client, a project and the
 * bidder in the fake server, opens the detail by project id, and finds the dialog fragment by its
 * tag "dialog". Every step is driven through the one decor view of that dialog, waiting after each
 * click for the next step's views to appear. The stored proposal is then read back from the
 * server's market and its amounts, letter and answers checked.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.dialog.MilestoneQuotationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Bid on a project through the steps of GetProposalDialog. */
public class BidTest extends AppTestBase {

    @Test
    public void bidOnAnHourlyProject() throws Exception {
        UserPaths.User client = PartB.user(server, "甲方", false);
        // The last argument is the project type; this hourly test uses 1 and the milestone test 2.
        Market.Project p = PartB.project(server, client, "数据看板开发", 1);
        // Only the second question is set, so the answer step offers ev_answer_answer2 and the
        // answer lands at index 1 of the stored answers.
        p.projQuestion2 = "做过类似项目吗？"; // the client left the first question blank
        UserPaths.User me = PartB.user(server, "投标人", true);
        // The bidder's resume audit status is set to 2 in both bid tests before the bid button is
        // used.
        me.resumeAuditStatus = 2;

        ProjectDetailForPartyBActivity detail = Robolectric.buildActivity(ProjectDetailForPartyBActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailForPartyBActivity.class).putExtra("projectID", p.id))
                .setup().get();
        // The title shows only once the detail has arrived, so the bid button is pressed after
        // this wait.
        waitFor(() -> PartB.text(detail, R.id.tv_project_type_info).equals("数据看板开发"));
        PartB.click(detail, R.id.btn_bottom_btn2);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        // The steps replace each other's views inside the same dialog window, so lookups through
        // this one decor view reach whichever step is current.
        View v = dialog.getDialog().getWindow().getDecorView();

        PartB.click(v, R.id.btn_next_step); // personal bid
        waitFor(() -> v.findViewById(R.id.ev_get_proposal_price) != null);
        ((EditText) v.findViewById(R.id.ev_get_proposal_price)).setText("200");
        // A 200 hourly price yields a platform figure of 20.00 per hour, a tenth, matching the
        // stored service total of 20.
        waitFor(() -> "20.00元/小时".equals(PartB.text(v, R.id.tv_platfrom_profile)));
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.ev_proposal_mail) != null);
        ((EditText) v.findViewById(R.id.ev_proposal_mail)).setText("我有三年数据可视化经验");
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.ev_answer_answer2) != null);
        ((EditText) v.findViewById(R.id.ev_answer_answer2)).setText("做过两个");
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.btn_confrim_push) != null);
        PartB.click(v, R.id.btn_confrim_push);

        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After submitting, the detail screen relabels its bid button and shows a bid count of
        // one.
        waitFor(() -> PartB.text(detail, R.id.btn_bottom_btn2).equals("已投标"));
        assertEquals("1", PartB.text(detail, R.id.tv_bid_count));
        Market.Proposal bid = server.market.proposals.values().stream()
                .filter(x -> x.projId.equals(p.id)).findFirst().get();
        assertEquals(me.id, bid.userId);
        // The stored proposal must carry status 2, the amounts in yuan and the letter as typed.
        assertEquals(2, bid.status);
        assertEquals(200, bid.proposalTotal, 0.001);
        assertEquals(20, bid.serviceTotal, 0.001);
        assertEquals("我有三年数据可视化经验", bid.proposalLatter);
        assertEquals("做过两个", bid.answers[1]);
    }

    @Test
    public void bidWithMilestones() throws Exception {
        Market.Project p = PartB.project(server, PartB.user(server, "甲方", false), "小程序开发", 2);
        PartB.user(server, "投标人", true).resumeAuditStatus = 2;
        ActivityController<ProjectDetailForPartyBActivity> c = Robolectric.buildActivity(ProjectDetailForPartyBActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailForPartyBActivity.class).putExtra("projectID", p.id)).setup();
        waitFor(() -> PartB.text(c.get(), R.id.tv_project_type_info).equals("小程序开发"));
        PartB.click(c.get(), R.id.btn_bottom_btn2);
        waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // The view is taken once from the first dialog instance and reused after the lifecycle
        // round trip, so the later steps rely on the dialog window surviving it.
        View v = ((DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.rv_milestone_pay) != null);
        // Choosing milestone payment reveals the add-milestone control on the quote step.
        PartB.click(v, R.id.rv_milestone_pay);
        waitFor(() -> v.findViewById(R.id.add_milestone) != null);
        c.pause().stop().restart().start().resume(); // away and back: the bid starts again at step one
        // After returning, one click on next brings the quote step back.
        PartB.click(v, R.id.btn_next_step);
        // The wait requires the control to be shown, not just present, since views of a hidden
        // step may still be in the tree.
        waitFor(() -> v.findViewById(R.id.add_milestone) != null && v.findViewById(R.id.add_milestone).isShown());
        PartB.click(v, R.id.add_milestone);
        ((EditText) v.findViewById(R.id.ev_edit_order_msg)).setText("首页");
        ((EditText) v.findViewById(R.id.ev_price_of_milestone)).setText("800");
        PartB.click(v, R.id.tv_finish_time);
        // The date picker is answered with a finish date well ahead of the test run.
        PartB.pickDate(2030, 3, 5);
        PartB.click(v, R.id.btn_add_milestone);
        DialogFragment d = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("dialog");
        // The quotation fragment sits two fragment levels below the dialog, so each child
        // fragment's own children are searched; 80.00 is a tenth of the single 800 milestone.
        waitFor(() -> d.getChildFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .anyMatch(f -> f instanceof MilestoneQuotationFragment && "80.00".equals(((MilestoneQuotationFragment) f).getServiceTotal())));
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.ev_proposal_mail) != null);
        ((EditText) v.findViewById(R.id.ev_proposal_mail)).setText("分阶段交付");
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.btn_confrim_push) != null && v.findViewById(R.id.btn_confrim_push).isShown());
        // Going back to the letter and forward again must rebuild the summary, so the same
        // shown-wait is repeated before reading it.
        PartB.click(v, R.id.btn_pre_step); // back to the letter and on to the summary again
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.btn_confrim_push) != null && v.findViewById(R.id.btn_confrim_push).isShown());
        assertEquals("里程碑", PartB.text(v, R.id.tv_payment_type));
        PartB.click(v, R.id.btn_confrim_push);

        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Market.Proposal bid = server.market.proposals.values().stream().filter(x -> x.projId.equals(p.id)).findFirst().get();
        // The stored proposal records milestone payment as 2 and totals the single milestone's
        // 800.
        assertEquals(2, bid.hourOrMilestone);
        assertEquals(800, bid.proposalTotal, 0.001);
        assertEquals(80, bid.serviceTotal, 0.001); // the platform's share of the milestones, at its rate
        assertEquals("首页", bid.milestones.get(0).milestoneDesc);
    }
}
