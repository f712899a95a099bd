/*
 * Drives a client through the four publish screens, each reached by following the activity the
 * previous one started, and then through the one-key invite on the project screen. It checks the
 * published project both in the screens and in the fake server's market, which the test reads
 * directly after the last step. A freelancer whose skill id is the one the chosen top skill
 * carries is created first, so the recommendation behind the invite has someone to return.
 */
package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.projectinfo.ProjectInfomationActivity;
import com.lanratra.sdyijiaoliao.view.sendproject.SendProjectFristActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a project through all steps, then the one-key invite. */
public class PublishProjectTest extends AppTestBase {

    @Test
    public void publishAllStepsThenInviteRecommended() throws Exception {
        UserPaths.User client = PartA.user(server, "发布者", true);
        UserPaths.User webDesigner = PartA.freelancer(server, "网页设计师", 80, 120, "10202", "网页设计");

        // step 1: name and the second industry of 互联网/IT (网站建设)
        ActivityController<SendProjectFristActivity> first = Robolectric.buildActivity(SendProjectFristActivity.class).setup();
        // The industry list loads asynchronously, so the test waits for the entry before
        // recreating the activity.
        PartA.until(() -> withText(first.get(), "网站建设") != null);
        Activity step1 = first.recreate().get(); // a rotation keeps the industry list
        // The recreated instance is a new activity, so the wait is repeated on it before typing
        // into it.
        PartA.until(() -> withText(step1, "网站建设") != null);
        PartA.type(step1, R.id.ev_projectname_firststep, "企业官网改版");
        withText(step1, "网站建设").performClick();
        PartA.click(step1, R.id.tv_next_step_act_sendreq);
        // Follow only works once the click has actually started the next screen, hence the wait
        // for a started activity before each follow.
        PartA.until(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Activity step2 = PartA.follow(step1);
        assertEquals("企业官网改版", PartA.text(step2, R.id.tv_title_name_act_sendreq));

        // step 2: the description
        PartA.type(step2, R.id.ev_project_description, "首页和产品页重新设计");
        PartA.click(step2, R.id.tv_next_step_act_sendreq);
        PartA.until(() -> shadowOf(step2).peekNextStartedActivity() != null);
        Activity step3 = PartA.follow(step2);

        // step 3: a top skill of 网站建设, and one found by searching
        PartA.until(() -> withText(step3, "网页设计") != null);
        withText(step3, "网页设计").performClick();
        PartA.click(step3, R.id.tv_add_more_skill);
        Activity search = PartA.follow(step3);
        EditText keyword = search.findViewById(R.id.ev_skill_keywords);
        keyword.setText("java");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView skills = search.findViewById(R.id.lv_skill_list);
        // The keyword must narrow the list to exactly one entry, so that item 0 is the searched
        // skill and not some other row.
        PartA.until(() -> skills.getAdapter() != null && skills.getAdapter().getCount() == 1);
        shadowOf(skills).performItemClick(0);
        // Choosing a skill finishes the search screen with a result rather than starting another
        // screen.
        assertTrue(search.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller, so the
        // search screen's result code and intent are handed to step 3 by hand.
        shadowOf(step3).receiveResult(new Intent(search, search.getClass()), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        PartA.click(step3, R.id.tv_next_step_act_sendreq);
        PartA.until(() -> shadowOf(step3).peekNextStartedActivity() != null);
        Activity step4 = PartA.follow(step3);

        // step 4: by milestones, a budget, the level and the type; then publish
        PartA.click(step4, R.id.rb_pay_milestone);
        PartA.type(step4, R.id.ev_budget, "3000");
        PartA.click(step4, R.id.tv_worker_level);
        // Both pickers are answered by list index, 2 for the level and 0 for the type.
        PartA.pick(2);
        PartA.click(step4, R.id.tv_proj_type);
        PartA.pick(0);
        PartA.click(step4, R.id.tv_next_step_act_sendreq);
        PartA.until(() -> shadowOf(step4).peekNextStartedActivity() != null);
        // Step 4 must have set result code 3 on itself before starting the project screen.
        assertEquals(3, shadowOf(step4).getResultCode());

        // The client has published only this one project, so the loop leaves p at it.
        Market.Project p = null;
        for (Market.Project each : server.market.projects.values()) {
            if (client.id.equals(each.releaseUserId)) {
                p = each;
            }
        }
        assertEquals(2, p.status);
        assertEquals("网站建设", p.projSecondIndustryName);
        assertEquals("首页和产品页重新设计", p.projDesc);
        // 10202 is the id the freelancer was given for 网页设计, so the top skill comes first and the
        // searched one second.
        assertEquals("10202,10101", p.skillIds);
        // The typed budget of 3000 is stored with two decimals.
        assertEquals("3000.00", p.milestoneProjBudget);

        // the project screen opens on the invitations with the one-key invite
        Activity info = PartA.follow(step4);
        assertTrue(info instanceof ProjectInfomationActivity);
        // The project screen opens the one-key invite as a dialog on arrival, so the latest dialog
        // is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "一键邀请").performClick();
        PartA.until(() -> "邀请成功".equals(PartA.toast()));
        boolean invited = false;
        for (Market.Proposal x : server.market.proposals.values()) {
            // Any single proposal on this project from the recommended freelancer with status 1 is
            // enough; the or-assignment keeps a match once found.
            invited |= x.projId.equals(p.id) && x.userId.equals(webDesigner.id) && x.status == 1;
        }
        assertTrue("the recommended freelancer is invited", invited);
    }
}
