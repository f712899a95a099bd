/*
 * Robolectric test of the work menu screen. It signs the user in through the fake server and waits
 * for the bean count to show 20. It then clicks thirteen rows in turn and checks each started
 * screen by simple class name. Last, it checks the evaluateType extra that the two evaluation rows
 * pass.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.MyWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The work menu shows my bean count and each row opens its screen. */
public class WorkMenuTest extends AppTestBase {

    @Test
    public void beanCountAndRows() throws Exception {
        User me = MainTestHelper.login(server, "我");
        // The sign-in is posted before the screen is built, and the screen is expected to show a
        // count containing 20 once its data loads.
        post(server, "sdyk-user/auth/addUserSignIn/v304/addUserSignIn.shtml", "userId", me.id);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        TextView beans = work.findViewById(R.id.tv_bean_communication);
        waitFor(() -> beans.getText().toString().contains("20"));

        // The rows and screen names are parallel arrays of 13, matched by index. Party A and party
        // B rows can lead to the same screen: CertifiedActivity and MyEvaluateActivity each appear
        // twice.
        int[] rows = {R.id.tv_bean_for_task, R.id.tv_find_person, R.id.tv_released_project, R.id.tv_baobiao_partya,
                R.id.tv_renzheng_parta, R.id.tv_protocal_parta, R.id.tv_pingjia_parta, R.id.tv_find_project,
                R.id.tv_baobiao, R.id.tv_toubiao, R.id.tv_renzheng_partb, R.id.tv_protocal_partb, R.id.tv_pingjia_partb};
        String[] screens = {"TaskBeanActivity", "FindPersonnelActivity", "MyProjectListActivity", "BaobiaoForPartyAActivity",
                "CertifiedActivity", "ProposalListAcitity", "MyEvaluateActivity", "FindProjectActivity",
                "BaobiaoforPartyBAcitivity", "ProposalListActivity", "CertifiedActivity", "ProtocalListForPartyBAcitivity",
                "MyEvaluateActivity"};
        for (int i = 0; i < rows.length; i++) {
            work.findViewById(rows[i]).performClick();
            // Every click starts exactly one activity and getNextStartedActivity removes it from
            // the queue. That keeps each intent paired with the row that started it.
            Intent next = shadowOf(work).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        work.findViewById(R.id.tv_pingjia_parta).performClick();
        // Both evaluation rows start MyEvaluateActivity, told apart by evaluateType: 2 from the
        // party A row and 1 from the party B row.
        assertEquals(2, shadowOf(work).getNextStartedActivity().getIntExtra("evaluateType", 0));
        work.findViewById(R.id.tv_pingjia_partb).performClick();
        assertEquals(1, shadowOf(work).getNextStartedActivity().getIntExtra("evaluateType", 0));
    }
}
