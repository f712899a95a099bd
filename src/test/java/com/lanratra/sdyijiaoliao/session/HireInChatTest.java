/*
 * Checks the two hire entries of a P2P chat's panel, HiredAction and SendIntentionAction, by the
 * extras each puts in the HirePersonActivity intent it starts: the peer's id and name, the payment
 * type and the project. The intention dialog's preset depends on the logged-in user's open
 * projects, so the second test changes the project between taps.
 */
package com.lanratra.sdyijiaoliao.session;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.session.action.HiredAction;
import com.lanratra.sdyijiaoliao.view.session.action.SendIntentionAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Hiring the person I chat with, from the P2P panel. */
public class HireInChatTest extends ChatTestBase {

    /**
     * Polls until the newest dialog is showing and returns it. The tests call it right after a tap
     * to get the dialog that tap opened.
     */
    private static Dialog dialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void hiresThePeerOnMyOnlyProject() throws Exception {
        UserPaths.User a = user("甲方"), b = user("程序员小王");
        a.isRealNameAuth = 1;
        // Payment type 2 on the only project is passed on unchanged as paymentType 2 below.
        Market.Project p = project(a, 2);
        logIn(a);
        MessageActivity chat = openP2P(b.id);
        tap(chat, HiredAction.class);
        dialog().findViewById(R.id.choose_projects_tv).performClick();
        Intent next = started(chat);
        assertEquals(HirePersonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.id, next.getStringExtra("toId"));
        assertEquals(p.id, next.getStringExtra("projId"));
        assertEquals(2, next.getIntExtra("paymentType", 0));
        // personalOrTeam arrives as 1 when hiring from a P2P chat.
        assertEquals(1, next.getIntExtra("personalOrTeam", 0));
        assertEquals("程序员小王", next.getStringExtra("name"));
    }

    @Test
    public void sendsAHiringIntentionByMilestone() throws Exception {
        UserPaths.User a = user("甲方"), b = user("设计师小李");
        logIn(a);
        MessageActivity chat = openP2P(b.id);
        tap(chat, SendIntentionAction.class);
        Dialog hire = dialog();
        // With no project, choosing milestone sends paymentType 3 and no projId. When a milestone
        // project exists below, the same choice sends 2.
        hire.findViewById(R.id.tv_charge_by_milestone).performClick();
        hire.findViewById(R.id.btn_confrim).performClick();
        Intent next = started(chat);
        assertEquals(HirePersonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.id, next.getStringExtra("toId"));
        assertEquals("设计师小李", next.getStringExtra("name"));
        assertEquals(3, next.getIntExtra("paymentType", 0));
        assertNull(next.getStringExtra("projId"));

        // My only project pays by milestone: the dialog shows milestone and sends it with the project.
        Market.Project p = project(a, 2);
        tap(chat, SendIntentionAction.class);
        hire = dialog();
        assertTrue(((RadioButton) hire.findViewById(R.id.rb_charge_by_milestone)).isChecked());
        hire.findViewById(R.id.btn_confrim).performClick();
        next = started(chat);
        assertEquals(2, next.getIntExtra("paymentType", 0));
        assertEquals(p.id, next.getStringExtra("projId"));

        // With no open project again, the dialog is back at hour and sends no project.
        p.status = 3;
        // Status 3, set above where project() gave 2, takes the project out of the open ones, so
        // the dialog is back at hour and sends paymentType 1.
        tap(chat, SendIntentionAction.class);
        hire = dialog();
        assertTrue(((RadioButton) hire.findViewById(R.id.rb_charge_by_hour)).isChecked());
        hire.findViewById(R.id.btn_confrim).performClick();
        next = started(chat);
        assertEquals(1, next.getIntExtra("paymentType", 0));
        assertNull(next.getStringExtra("projId"));
    }
}
