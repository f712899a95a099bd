/*
 * Exercises the panel of a project team chat built by projectTeam, where party A owns the project
 * and party B is the proposer. Each test seeds the market with a project, and in two tests a
 * contract made by offer, then logs one party in, opens the team from the work-group list and taps
 * a panel action. Which screen opens, and with which extras, depends on who is logged in and the
 * contract state. Actions that open a contract or hire screen also finish the chat, so a second
 * action needs the team opened again.
 */
package com.lanratra.sdyijiaoliao.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.PayFromHireAcitvity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProtocolDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.proposal.activity.WaitingSignDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.SignedProtocalDetial;
import com.lanratra.sdyijiaoliao.view.session.action.ReadContractAction;
import com.lanratra.sdyijiaoliao.view.session.action.ReadProjectAction;
import com.lanratra.sdyijiaoliao.view.session.action.SendSignedAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The panel of a project team chat, customised by the contract state the server reports. */
public class ProjectTeamChatTest extends ChatTestBase {

    /**
     * A contract from a to b on project p with status 2, put straight into the market's contract
     * map under a fresh id.
     */
    private Market.Contract offer(Market.Project p, UserPaths.User a, UserPaths.User b) {
        Market.Contract c = new Market.Contract();
        c.id = server.market.newId();
        c.projId = p.id;
        c.fromId = a.id;
        c.toId = b.id;
        c.status = 2; // waiting for party B to sign
        c.createTime = System.currentTimeMillis();
        server.market.contracts.put(c.id, c);
        return c;
    }

    @Test
    public void partyBReadsTheProjectOfAContractWaitingToBeSigned() throws Exception {
        UserPaths.User a = user("甲方"), b = user("乙方");
        Market.Project p = project(a, 2);
        Market.Contract c = offer(p, a, b);
        logIn(b);
        MessageActivity chat = openTeam(projectTeam(p, a, b));
        // The tap is held back until the action's status reads toBeSign, the state that the
        // expected screen belongs to.
        waitFor(() -> "toBeSign".equals(action(chat, ReadProjectAction.class).status));

        tap(chat, ReadProjectAction.class);
        Intent next = started(chat);
        assertEquals(WaitingSignDetailActivity.class.getName(), next.getComponent().getClassName());
        // WaitingSignDetailActivity gets the contract id under the key contactId and the team id
        // as sessionid.
        assertEquals(c.id, next.getStringExtra("contactId"));
        assertEquals(chat.getAccount(), next.getStringExtra("sessionid"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void partyAReadsTheContractAndProposesAHire() throws Exception {
        UserPaths.User a = user("甲方"), b = user("乙方");
        a.isRealNameAuth = 1;
        Market.Project p = project(a, 2);
        Market.Contract c = offer(p, a, b);
        logIn(a);
        String tid = projectTeam(p, a, b);
        MessageActivity chat = openTeam(tid);
        tap(chat, ReadContractAction.class);
        Intent next = started(chat);
        assertEquals(ProtocolDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(c.id, next.getStringExtra("contractId"));
        assertTrue(chat.isFinishing());

        // The first chat is finishing, so the team is opened again before the second action.
        MessageActivity again = openTeam(tid);
        tap(again, SendSignedAction.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog hire = ShadowDialog.getLatestDialog();
        hire.findViewById(R.id.btn_confrim).performClick();
        next = started(again);
        assertEquals(HirePersonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.id, next.getStringExtra("toId"));
        assertEquals(p.id, next.getStringExtra("projId"));
        // paymentType 2 comes from the project, because the dialog is confirmed without a change.
        assertEquals(2, next.getIntExtra("paymentType", 0));
        assertEquals(tid, next.getStringExtra("sessionid"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void partyBReadsTheContractPartyAOffersInTheChat() throws Exception {
        UserPaths.User a = user("甲方"), b = user("乙方");
        a.isRealNameAuth = 1;
        // An hourly project (type 1) with no contract yet: party A offers one here and party B
        // reads it below.
        Market.Project p = project(a, 1);
        String tid = projectTeam(p, a, b);
        logIn(a);
        MessageActivity chat = openTeam(tid);
        tap(chat, SendSignedAction.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Hour is chosen, so the hire form is filled with a price per hour and a number of hours:
        // 100 and 20.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_charge_by_hour).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confrim).performClick();
        Activity hire = Robolectric.buildActivity(HirePersonActivity.class, started(chat)).setup().get();
        // Waits for the form to fill in the proposal name, then types price and hours into the
        // loaded form.
        waitFor(() -> ((EditText) hire.findViewById(R.id.ev_edit_proposal_name)).length() > 0);
        ((EditText) hire.findViewById(R.id.ev_edit_price_prehour)).setText("100");
        ((EditText) hire.findViewById(R.id.ev_edit_hours)).setText("20");
        hire.findViewById(R.id.rb_accept_privacy).performClick();
        hire.findViewById(R.id.btn_hired).performClick();
        Activity pay = Robolectric.buildActivity(PayFromHireAcitvity.class, started(hire)).setup().get();
        pay.findViewById(R.id.ll_zhifubao_pay).performClick();
        pay.findViewById(R.id.btn_confrim).performClick();
        // No contract existed before this test's hire, so the first one found is the one just
        // made.
        waitFor(() -> !server.market.contracts.isEmpty());
        Market.Contract c = server.market.contracts.values().iterator().next();

        logIn(b);
        MessageActivity mine = openTeam(tid);
        tap(mine, ReadContractAction.class);
        Intent next = started(mine);
        // Party B's contract screen is a different activity from A's, and it takes the id under
        // contactId rather than contractId.
        assertEquals(SignedProtocalDetial.class.getName(), next.getComponent().getClassName());
        assertEquals(c.id, next.getStringExtra("contactId"));
    }
}
