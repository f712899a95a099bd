/*
 * Opens the freelancer page for a designer whose resume and hourly project sit straight in the
 * in-memory backend, then checks what the page shows and what the backend records. Only the client
 * is logged in, so every action on the page runs as the client. One test invites the designer to
 * the client's only open project and reads the stored proposal, then reopens the page and follows
 * the hire dialog as far as the intent it starts. The other test runs the page through the shared
 * collect-and-uncollect scenario.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A freelancer's page, inviting and hiring them. */
public class PersonPageTest extends AppTestBase {

    /**
     * Builds the page with only the user id as extra; the page fills in from the backend later, so
     * callers wait for the nick before reading anything.
     */
    private PersonDetailActivity open(UserPaths.User person) {
        return Robolectric.buildActivity(PersonDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class).putExtra("userId", person.id)).setup().get();
    }

    @Test
    public void viewInviteAndHire() throws Exception {
        UserPaths.User designer = PartB.user(server, "设计师小美", false);
        designer.position = "浙江/杭州";
        Market.Resume r = new Market.Resume();
        r.jobTitle = "UI设计师";
        r.selfIntroduction = "擅长移动端界面";
        // Charge is kept in hundredths: 12550 shows as 125.5元/小时.
        r.chargePre = 12550;
        server.market.resumes.put(designer.id, r);
        // Only this user is logged in, so the page is seen and acted on as the client.
        UserPaths.User client = PartB.user(server, "找人的甲方", true);
        client.isRealNameAuth = 1;
        Market.Project p = PartB.project(server, client, "App界面设计", 1);

        PersonDetailActivity page = open(designer);
        waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("设计师小美"));
        assertEquals("UI设计师", PartB.text(page, R.id.tv_jobtitle));
        assertEquals("125.5元/小时", PartB.text(page, R.id.tv_person_salary));
        assertEquals("浙江/杭州", PartB.text(page, R.id.tv_person_local));

        PartB.click(page, R.id.btn_bottom_btn1); // invite: my only open project is chosen
        // Requiring the message field makes sure the latest dialog is the invite dialog with its
        // content in place, not some other open dialog.
        waitFor(() -> PartB.dialog() != null && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.tv_msg) != null);
        Dialog invite = PartB.dialog();
        ((EditText) invite.findViewById(R.id.tv_msg)).setText("欢迎来做我们的界面");
        invite.findViewById(R.id.btn_confrim).performClick();
        waitFor(page::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        // The proposal is found by project id, because the test never learns the id the backend
        // gave it.
        Market.Proposal x = server.market.proposals.values().stream().filter(y -> y.projId.equals(p.id)).findFirst().get();
        assertEquals(designer.id, x.userId);
        assertEquals(1, x.status);
        assertEquals("欢迎来做我们的界面", x.inviteMsg);

        // The first page finished after inviting, so a new one is opened for hiring.
        PersonDetailActivity again = open(designer);
        waitFor(() -> PartB.text(again, R.id.tv_person_nick).equals("设计师小美"));
        PartB.click(again, R.id.btn_bottom_btn2); // hire, by the hour
        waitFor(() -> PartB.dialog() != null && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.rb_charge_by_hour) != null);
        PartB.dialog().findViewById(R.id.btn_confrim).performClick();
        // The hire screen is not started; only its intent's extras are checked, and paymentType 1
        // matches the hourly project made above.
        Intent hire = shadowOf(again).getNextStartedActivity();
        assertEquals(HirePersonActivity.class.getName(), hire.getComponent().getClassName());
        assertEquals(designer.id, hire.getStringExtra("toId"));
        assertEquals(p.id, hire.getStringExtra("projId"));
        assertEquals(1, hire.getIntExtra("paymentType", 0));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        UserPaths.User designer = PartB.user(server, "收藏的设计师", false);
        UserPaths.User client = PartB.user(server, "收藏人的甲方", true);
        // collectThenUncollect calls this three times, so each call opens a new page and waits for
        // the nick before handing it back.
        PartB.collectThenUncollect(server, () -> {
            PersonDetailActivity page = open(designer);
            waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("收藏的设计师"));
            return page;
        }, client, 2, designer.id);
    }
}
