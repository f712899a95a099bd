/*
 * Checks evaluation both ways on one finished contract between me, party B, and party A. Party A's
 * evaluation of me goes straight to the server. My to-do row then opens EditEvaluationActivity,
 * where six rating bars, a reason from a dialog and a message are submitted, and the newest server
 * evaluation must target party A with score 8. The evaluateType 1 list shows only party A's
 * message; after the stored user id is switched, party A's tab shows only mine. Last, with the
 * host unreachable, the list keeps its empty text even after a pull-up.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.EditEvaluationActivity;
import com.lanratra.sdyijiaoliao.view.MyEvaluateActivity;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.AssistantActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.MyWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A finished contract asks me (party B) to evaluate party A; I list the evaluation party A gave me,
 * and party A's own tab lists mine.
 */
public class EvaluationTest extends AppTestBase {

    @Test
    public void evaluateFromToDoAndListMine() throws Exception {
        User me = MainTestHelper.login(server, "乙方");
        User client = MainTestHelper.user(server, "甲方");
        Market.Contract c = new Market.Contract();
        c.id = server.market.newId();
        c.projId = "p1";
        c.contractName = "官网设计";
        c.fromId = client.id;
        c.toId = me.id;
        c.status = 6;
        server.market.contracts.put(c.id, c);
        // The evaluation from party A to me is posted directly, so only my own evaluation passes
        // through the screens; its message is what the evaluateType 1 list must show.
        post(server, "sdyk-agreement/auth/addContractEvaluate/v304/addContractEvaluate.shtml", "projId", "p1",
                "contractId", c.id, "fromId", client.id, "toId", me.id, "evaluateType", "1", "evaluateResult", "4",
                "evaluateScore", "48.0", "msg", "合作愉快");

        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assistant.findViewById(R.id.tv_will_do_thing).performClick();
        // The matched view is the row's text; its parent is the view tapped next to open the
        // evaluation screen.
        waitFor(() -> shownText(assistant.getWindow().getDecorView(), "合同“官网设计”已结束，请评价甲方") != null);
        ((View) shownText(assistant.getWindow().getDecorView(), "合同“官网设计”已结束，请评价甲方").getParent()).performClick();
        EditEvaluationActivity edit = Robolectric.buildActivity(EditEvaluationActivity.class,
                shadowOf(assistant).getNextStartedActivity()).setup().get();
        int[] bars = {R.id.rbar_item1, R.id.rbar_item2, R.id.rbar_item3, R.id.rbar_item4, R.id.rbar_item5, R.id.rbar_item6};
        for (int bar : bars) {
            ((RatingBar) edit.findViewById(bar)).setRating(4);
        }
        edit.findViewById(R.id.tv_select_reason_finished).performClick();
        // Pressing the dialog's positive button without picking an item must still set the reason
        // text to the project-finished-smoothly entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView reason = edit.findViewById(R.id.tv_select_reason_finished);
        waitFor(() -> "项目顺利完成".equals(reason.getText().toString()));
        ((EditText) edit.findViewById(R.id.ev_edit_evaluation_msg)).setText("付款及时");
        edit.findViewById(R.id.btn_quit_contract).performClick();
        waitFor(edit::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The newest entry in the server list is the one just submitted, because party A's
        // evaluation was added before it.
        Market.Evaluation mine = server.market.evaluations.get(server.market.evaluations.size() - 1);
        assertEquals(client.id, mine.toUserId);
        assertEquals(8, mine.evaluateScore);

        MyEvaluateActivity list = Robolectric.buildActivity(MyEvaluateActivity.class,
                new android.content.Intent().putExtra("evaluateType", 1)).setup().get();
        waitFor(() -> shownText(list.getWindow().getDecorView(), "合作愉快") != null);
        // The fifth bar's rating doubled must equal 8, with 0.01 allowed for float error.
        assertEquals(8f, ((RatingBar) list.findViewById(R.id.rbar_item5)).getRating() * 2, 0.01);
        assertNull(shownText(list.getWindow().getDecorView(), "付款及时"));

        // Writing party A's id into the login preferences is what the party-A part relies on:
        // after it, that tab must show my message and not party A's.
        Utils.writeLoginInfo2SharedPreferences(RuntimeEnvironment.getApplication(), "userID", client.id);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        work.findViewById(R.id.tv_pingjia_parta).performClick();
        MyEvaluateActivity partyA = Robolectric.buildActivity(MyEvaluateActivity.class,
                shadowOf(work).getNextStartedActivity()).setup().get();
        waitFor(() -> shownText(partyA.getWindow().getDecorView(), "付款及时") != null);
        assertNull(shownText(partyA.getWindow().getDecorView(), "合作愉快"));

        // The host property is restored in finally, so a failure here cannot leave later requests
        // pointed at the failing path.
        System.setProperty("sdy.host", server.host() + "/down"); // the list can't be reached
        try {
            MyEvaluateActivity unreached = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
            waitForReplies();
            // A load-more before any page has arrived must leave the empty text shown.
            pullUp(unreached, unreached.findViewById(R.id.recyclerview)); // load-more before any page came
            assertEquals(View.VISIBLE, unreached.findViewById(R.id.empty_tv).getVisibility());
        } finally {
            System.setProperty("sdy.host", server.host());
        }
    }
}
