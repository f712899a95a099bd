/*
 * Robolectric test of bidding on a project as a team from ProjectDetailForPartyBActivity. The test
 * seeds a client's project and an owner with two groups, only one of which contains the bidding
 * user. It then drives the dialog fragment tagged "dialog" through its steps: pick group, choose
 * the team, enter a price and a message, then confirm. Views are always looked up on the dialog's
 * decor view, and each step waits for its field to appear. The final checks read the Proposal
 * stored on the server.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Bidding as a team: the bid dialog offers the work groups the user is in (findTeamListByUserId). */
public class TeamBidTest extends AppTestBase {

    @Test
    public void bidsForAGroupTheUserIsIn() throws Exception {
        UserPaths.User client = PartB.user(server, "甲方", false);
        Market.Project p = PartB.project(server, client, "官网改版", 1);
        UserPaths.User owner = PartB.user(server, "群主", false);
        UserPaths.User me = PartB.user(server, "队员", true);
        // The user is given audit status 2, the value ResumeTest sees after a resume is submitted,
        // before the bid is attempted.
        me.resumeAuditStatus = 2;
        // This group of the same owner does not include the user, and the adapter count of 1
        // checked later shows it is not offered.
        server.company.createGroup(owner.id, "别人的团队", Collections.<String>emptyList());
        CompanyPaths.Group team = server.company.createGroup(owner.id, "设计小队", Collections.singletonList(me.id));

        ProjectDetailForPartyBActivity detail = Robolectric.buildActivity(ProjectDetailForPartyBActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailForPartyBActivity.class).putExtra("projectID", p.id))
                .setup().get();
        waitFor(() -> PartB.text(detail, R.id.tv_project_type_info).equals("官网改版"));
        PartB.click(detail, R.id.btn_bottom_btn2);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View v = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();

        waitFor(() -> v.findViewById(R.id.rb_group) != null);
        PartB.click(v, R.id.rb_group);
        ListView teams = v.findViewById(R.id.lv_groupname);
        // Tapping the group-name field can throw a NullPointerException until the team list is
        // loaded. The catch turns that into a false condition, so waitFor keeps polling until the
        // adapter holds at least one row.
        waitFor(() -> {
            try {
                PartB.click(v, R.id.ev_group_name);
            } catch (NullPointerException listNotLoadedYet) {
                return false;
            }
            return teams.getAdapter() != null && teams.getAdapter().getCount() > 0;
        });
        assertEquals(1, teams.getAdapter().getCount());
        // The group radio is picked but no list item has been chosen yet, so next step must show
        // the error_input_team_name toast instead of advancing.
        PartB.click(v, R.id.btn_next_step); // no team chosen yet: refused
        assertEquals(detail.getString(R.string.error_input_team_name), ShadowToast.getTextOfLatestToast());
        assertEquals("设计小队", teams.getAdapter().getItem(0));
        // A row view is built for position 0 and passed to performItemClick, which selects the
        // team and fills the name field.
        teams.performItemClick(teams.getAdapter().getView(0, null, teams), 0, 0);
        assertEquals("设计小队", PartB.text(v, R.id.ev_group_name));

        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.ev_get_proposal_price) != null);
        ((EditText) v.findViewById(R.id.ev_get_proposal_price)).setText("300");
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.ev_proposal_mail) != null);
        ((EditText) v.findViewById(R.id.ev_proposal_mail)).setText("团队投标");
        PartB.click(v, R.id.btn_next_step);
        waitFor(() -> v.findViewById(R.id.btn_confrim_push) != null);
        PartB.click(v, R.id.btn_confrim_push);

        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The only proposal for this project is the bid just made. personalOrTeam 2 and the chosen
        // group's id mark it as a team bid.
        Market.Proposal bid = server.market.proposals.values().stream().filter(x -> x.projId.equals(p.id)).findFirst().get();
        assertEquals(2, bid.personalOrTeam);
        assertEquals(team.id, bid.teamId);
    }
}
