/*
 * Seeds proposals from the logged-in freelancer on a client's projects and walks the freelancer's
 * screens over them: the grouped list with its archive tab, leaving the list before it loads, and
 * the detail page's bottom buttons. Each test builds a proposal with a chosen status, opens a
 * screen, acts through its views, then reads the very proposal object put into the backend, so
 * status and field changes show up on it directly. Screens started for a result are followed by
 * hand, and their result is handed back to the detail page where it matters.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.MyWorkActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalDetailForBActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.ProposalListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My proposals and the archive, a proposal's detail, accept,
 * refuse, withdraw, message the client. */
public class ProposalTest extends AppTestBase {
    /**
     * Made fresh for each test; me is logged in and client is not, so the app acts as the
     * freelancer.
     */
    private UserPaths.User client, me;

    @Before
    public void users() {
        client = PartB.user(server, "发包方", false);
        me = PartB.user(server, "接包方", true);
    }

    /**
     * Creates the client's project and a proposal on it from me, under the server's lock as
     * PartB.project does. Status 1 is built as an invitation, with proposalType 2 and an invite
     * message; any other status gets proposalType 1 and an empty message. Totals are fixed at 3000
     * and 300.
     */
    private Market.Proposal proposal(String projName, int paymentType, int status) {
        Market.Project p = PartB.project(server, client, projName, paymentType);
        synchronized (server) {
            Market.Proposal x = new Market.Proposal();
            x.id = server.market.newId();
            x.projId = p.id;
            x.userId = me.id;
            x.status = status;
            x.proposalType = status == 1 ? 2 : 1;
            x.inviteMsg = status == 1 ? "诚邀您参与" : "";
            x.proposalTotal = 3000;
            x.serviceTotal = 300;
            x.createTime = System.currentTimeMillis();
            server.market.proposals.put(x.id, x);
            return x;
        }
    }

    private ProposalDetailForBActivity detail(Market.Proposal x) {
        return Robolectric.buildActivity(ProposalDetailForBActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProposalDetailForBActivity.class).putExtra("proposalId", x.id))
                .setup().get();
    }

    /**
     * Gives the recycler a fixed 1000 by 5000 size and lays it out, because a RecyclerView only
     * has child rows after a layout pass; then returns the first row in which withText finds the
     * text, or fails the test.
     */
    private static View rowWithText(ViewGroup list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void listsGroupedAndArchived() throws Exception {
        Market.Proposal invited = proposal("邀请的项目", 1, 1);
        proposal("已投标项目", 1, 2);
        proposal("协商中项目", 2, 3);
        proposal("拒绝过的项目", 1, -1);

        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        PartB.click(work, R.id.tv_toubiao);
        Activity list = PartB.next(work);
        RecyclerView rows = list.findViewById(R.id.recycler_order_list);
        // Four proposals are seeded, yet the list settles at six items, three groups and three
        // proposals; the archive tab checked below holds one.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6); // 3 groups, 3 proposals
        rowWithText(rows, "邀请的项目").findViewById(R.id.ll_sub_item).performClick();
        // Tapping the invited row starts the detail page with that proposal's id and the hide flag
        // set.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(invited.id, open.getStringExtra("proposalId"));
        assertTrue(open.getBooleanExtra("hide", false));

        PartB.click(list, R.id.tv_proposal_collection_tab);
        waitFor(() -> list.findViewById(R.id.lv_collected_proposal_list) != null);
        ListView archive = list.findViewById(R.id.lv_collected_proposal_list);
        waitFor(() -> archive.getAdapter() != null && archive.getAdapter().getCount() == 1);
    }

    @Test
    public void leaveTheListBeforeItLoads() throws Exception {
        proposal("已投标项目", 1, 2);
        // Holding the server's lock from create to destroy keeps any backend code that
        // synchronizes on it from answering while the screen is alive.
        synchronized (server) { // the list is still on its way when the user goes back
            Robolectric.buildActivity(ProposalListActivity.class).setup().pause().stop().destroy();
        }
        waitForReplies(); // the late reply is dropped
    }

    @Test
    public void acceptAnInvitation() throws Exception {
        Market.Proposal invited = proposal("小时制邀请", 1, 1);
        // Cleared so the total found afterwards can only come from the price typed in the dialog.
        invited.proposalTotal = 0;
        ProposalDetailForBActivity page = detail(invited);
        waitFor(() -> PartB.text(page, R.id.tv_invitated_msg).equals("诚邀您参与"));
        assertEquals("接受", PartB.text(page, R.id.btn_bottom_btn2));
        PartB.click(page, R.id.btn_bottom_btn2);
        // The accept dialog is a support DialogFragment tagged dialog; its decor view stays the
        // same across the price page and the message page, so v serves both.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View v = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        waitFor(() -> v.findViewById(R.id.ev_get_proposal_price) != null);
        ((EditText) v.findViewById(R.id.ev_get_proposal_price)).setText("150");
        // The fee line is one tenth of the typed price: 150 gives 15.00元/小时.
        waitFor(() -> PartB.text(v, R.id.tv_platfrom_profile).equals("15.00元/小时"));
        PartB.click(v, R.id.btn_next);
        waitFor(() -> v.findViewById(R.id.ev_accept_msg) != null);
        assertTrue("the price page is hidden behind the message page", v.findViewById(R.id.ev_get_proposal_price).getVisibility() != View.VISIBLE
                || !v.findViewById(R.id.ev_get_proposal_price).isShown());
        ((EditText) v.findViewById(R.id.ev_accept_msg)).setText("乐意合作");
        // The second tap on the same button submits instead of moving to another page.
        PartB.click(v, R.id.btn_next);
        waitFor(page::isFinishing);
        // Accepting changes the backend's proposal in place: status 2, the typed total,
        // hourOrMilestone 1 for the hourly project and the message as proposalLatter.
        assertEquals(2, invited.status);
        assertEquals(150, invited.proposalTotal, 0.001);
        assertEquals(1, invited.hourOrMilestone);
        assertEquals("乐意合作", invited.proposalLatter);
    }

    @Test
    public void refuseAnInvitation() throws Exception {
        Market.Proposal invited = proposal("不感兴趣的邀请", 2, 1);
        ProposalDetailForBActivity page = detail(invited);
        waitFor(() -> PartB.text(page, R.id.btn_bottom_btn1).equals("拒绝"));
        PartB.click(page, R.id.btn_bottom_btn1);
        // The reason screen is started for a result and built by hand; only after its result is
        // handed back does the detail page finish.
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity refuse = PartB.follow(request);
        PartB.click(refuse, R.id.rb_refuse_reason2);
        PartB.type(refuse, R.id.ev_refuse_reason, "档期已满");
        PartB.click(refuse, R.id.btn_bottom_btn1);
        waitFor(refuse::isFinishing);
        PartB.returnResult(page, request, refuse);
        assertTrue(page.isFinishing());
        assertEquals(-1, invited.status);
        assertTrue(invited.feedbackMsg, invited.feedbackMsg.contains("档期已满"));
    }

    @Test
    public void withdrawABid() throws Exception {
        Market.Proposal bid = proposal("想撤回的投标", 2, 2);
        ProposalDetailForBActivity page = detail(bid);
        waitFor(() -> PartB.text(page, R.id.btn_bottom_btn1).equals("撤回投标"));
        PartB.click(page, R.id.btn_bottom_btn1);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity withdraw = PartB.follow(request);
        PartB.click(withdraw, R.id.btn_bottom_btn1); // nothing chosen: refused by the screen
        // Still 2 after the empty tap; status only becomes -1 once a reason is chosen and typed.
        assertEquals(2, bid.status);
        PartB.click(withdraw, R.id.rb_refuse_reason1);
        PartB.type(withdraw, R.id.ev_refuse_reason, "报价有误");
        PartB.click(withdraw, R.id.btn_bottom_btn1);
        waitFor(withdraw::isFinishing);
        // No result is handed back here; the status has already changed by the time the screen
        // finishes.
        assertEquals(-1, bid.status);
    }

    @Test
    public void messageTheClient() throws Exception {
        Market.Proposal talking = proposal("协商中的投标", 2, 3);
        ProposalDetailForBActivity page = detail(talking);
        waitFor(() -> PartB.text(page, R.id.btn_bottom_btn1).equals("发消息"));
        PartB.click(page, R.id.btn_bottom_btn1);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertNotNull(chat);
        // No extra key is assumed: the client's id only has to appear somewhere in the extras'
        // text.
        assertTrue(chat.getExtras().toString(), chat.getExtras().toString().contains(client.id));
    }
}
