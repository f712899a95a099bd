/*
 * Exercises the party-A contract screens against the in-process backend `server`. Each test seeds
 * users, bids or contracts through the PartA helpers, builds one activity with Robolectric and
 * polls with PartA.until until server data shows on screen. It then taps through the screen and
 * checks both the views and the server's market objects. The helpers store and return the same
 * objects, so a field changed after seeding is what the server later serves and what the asserts
 * read back.
 */
package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ContractInfoForPatyAActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ProposalListAcitity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My contracts and one contract, a bid as party A sees it, a contract waiting to be signed. */
@Config(qualifiers = "w400dp-h2000dp")
public class ContractsTest extends AppTestBase {

    /** Taps the confirm button of the app's CustomerDialog on top. */
    private static void confirmDialog() {
        // Must follow the click that opened the dialog, since it acts on whatever dialog is
        // latest; a dialog without confirm_btn would make findViewById return null here.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void myContractsThenOneContract() throws Exception {
        // Only the client is logged in; the freelancer exists only on the server.
        UserPaths.User client = PartA.user(server, "合同甲方", true);
        UserPaths.User b = PartA.freelancer(server, "合同乙方", 80, 100, "10101", "Java");
        Activity list = Robolectric.buildActivity(ProposalListAcitity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waiting for the empty view before seeding means the first load saw no contracts, so the
        // contract added next can only appear through the pull-down refresh.
        PartA.until(() -> list.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        // Contract type 2 (milestones), status 4, with milestones 300 and 500, so totalAmount
        // becomes 300 + 500 = 800.
        Market.Contract c = PartA.contract(server, client, b, null, 2, 4, 300, 500);
        // PartA.contract put this very object into the market, so the rename reaches the list the
        // server returns.
        c.contractName = "官网维护合同";
        PartA.pullDown(list);
        PartA.until(() -> rows.getChildCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.empty_tv).getVisibility());
        // A status-4 contract shows in its row as 已签约.
        assertNotNull(withText(rows, "已签约"));
        assertNotNull(withText(rows, "合同乙方"));
        PartA.clickInRow(rows, "官网维护合同", R.id.rl_item_proposal_partya);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The extra key is read as spelled, "contactId", and must carry the tapped contract's id.
        assertEquals(c.id, open.getStringExtra("contactId"));

        Activity detail = Robolectric.buildActivity(ContractInfoForPatyAActivity.class, open).setup().get();
        // Milestone descriptions are "里程碑" plus their 1-based orderNum, so this waits for the
        // second, the 500 one.
        PartA.until(() -> withText(detail, "里程碑2") != null);
        // The total 800 is shown with two decimals and the unit.
        assertNotNull(withText(detail, "800.00元"));
    }

    @Test
    public void acceptBidAsPartyA() throws Exception {
        UserPaths.User client = PartA.user(server, "接受投标甲方", true);
        UserPaths.User b = PartA.freelancer(server, "投标的设计师", 80, 100, "20101", "标志设计");
        // The bid letter PartA.bid sets is "我能按时完成", which the screen must show.
        Market.Proposal bid = PartA.bid(server, PartA.project(server, client, "包装设计", "20101"), b, 1500);
        Activity detail = Robolectric.buildActivity(ProposalDetailActivity.class,
                new Intent().putExtra("proposalId", bid.id)).setup().get();
        PartA.until(() -> withText(detail, "投标的设计师") != null);
        assertNotNull(withText(detail, "我能按时完成"));
        PartA.click(detail, R.id.btn_bottom_btn2);
        confirmDialog();
        // Both the server side (bid status 3) and the relabelled bottom button must settle before
        // the chat id is checked.
        PartA.until(() -> bid.status == 3 && "雇佣".equals(PartA.text(detail, R.id.btn_bottom_btn2)));
        assertNotNull("the negotiation chat exists", bid.tId);
    }

    @Test
    public void withdrawContractWaitingForSignature() throws Exception {
        UserPaths.User client = PartA.user(server, "撤回甲方", true);
        UserPaths.User b = PartA.freelancer(server, "待签约乙方", 80, 100, "10101", "Java");
        Market.Contract c = PartA.contract(server, client, b, null, 2, 2, 300);
        // Marking the first milestone as status 2 with 300 in trust gives the withdrawal escrow to
        // hand back.
        c.milestones.get(0).status = 2;
        c.milestones.get(0).trustAmount = 300;
        Activity detail = Robolectric.buildActivity(ProtocolDetailActivity.class,
                new Intent().putExtra("contractId", c.id)).setup().get();
        PartA.until(() -> withText(detail, "待签约乙方") != null);
        PartA.click(detail, R.id.btn_bottom_btn1);
        confirmDialog();
        PartA.until(detail::isFinishing);
        // Withdrawal leaves the contract in status 8.
        assertEquals(8, c.status);
        // The client was never given a wallet, so a balance of 300.0 can only come from the
        // returned escrow.
        assertEquals("escrow goes back to party A", 300.0, server.market.balance(client.id), 0.001);
    }
}
