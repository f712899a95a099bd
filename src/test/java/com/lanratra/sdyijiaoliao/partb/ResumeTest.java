/*
 * Robolectric tests of the resume screen reached from the certification screen. Each test seeds a
 * user, and sometimes a resume, on the test server. It opens the screen through openResume, then
 * checks the text views and the top-right button. Submitting a complete resume finishes the screen
 * and sets the user's resumeAuditStatus to 2, and reopening after that turns the same button into
 * a share action that shows a ShareDialog. A user with no resume gets a toast and the status stays
 * 0.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.widget.ImageView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.partb.ModifyResumeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My resume (view, submit for audit, share). */
public class ResumeTest extends AppTestBase {

    /**
     * Builds a new CertifiedActivity, waits until its icon reflects the audit state, taps the
     * resume row and returns the activity PartB.next gives for it. Because each call builds a
     * fresh screen, the second open in a test sees the server's current audit status.
     */
    private Activity openResume() throws Exception {
        CertifiedActivity certified = Robolectric.buildActivity(CertifiedActivity.class).setup().get();
        waitFor(() -> ((ImageView) certified.findViewById(R.id.im_certified_icon2)).getDrawable() != null); // audit state known
        PartB.click(certified, R.id.rl_certifiedbyresume);
        return PartB.next(certified);
    }

    @Test
    public void viewAndSubmitForAudit() throws Exception {
        UserPaths.User me = PartB.user(server, "李工", true);
        me.position = "北京/海淀区";
        Market.Resume r = new Market.Resume();
        r.jobTitle = "Android工程师";
        r.selfIntroduction = "五年安卓开发";
        // Level "2" and hours "2" are expected below to show as "中级" and "每周10-30小时".
        r.userResumeLevel = "2";
        r.workingHours = "2";
        // The assertion below expects 12550 to be shown as "125.5元/小时", so the stored charge is
        // divided by 100 for display.
        r.chargePre = 12550;
        server.market.resumes.put(me.id, r);

        Activity resume = openResume();
        waitFor(() -> PartB.text(resume, R.id.tv_person_name).equals("李工"));
        waitFor(() -> PartB.text(resume, R.id.tv_person_occupation).equals("Android工程师"));
        assertEquals("中级", PartB.text(resume, R.id.tv_worker_level));
        assertEquals("125.5元/小时", PartB.text(resume, R.id.tv_person_charge));
        assertEquals("每周10-30小时", PartB.text(resume, R.id.tv_person_workingtime));
        assertEquals("北京/海淀区", PartB.text(resume, R.id.tv_worker_local));
        assertEquals("提交认证", PartB.text(resume, R.id.righttext_imgback));

        PartB.click(resume, R.id.righttext_imgback);
        waitFor(resume::isFinishing);
        // The audit status is read from the server's user only after the submitting screen has
        // finished.
        assertEquals(2, me.resumeAuditStatus);

        // Once approved, the same button shares the resume.
        Activity again = openResume();
        // Both the name and the charge are awaited so that the resume has loaded before the button
        // text is checked.
        waitFor(() -> PartB.text(again, R.id.tv_person_name).equals("李工")
                && PartB.text(again, R.id.tv_person_charge).equals("125.5元/小时"));
        assertEquals("分享简历", PartB.text(again, R.id.righttext_imgback));
        PartB.click(again, R.id.righttext_imgback);
        assertTrue(PartB.dialog() instanceof ShareDialog);
    }

    @Test
    public void incompleteResumeIsRefused() throws Exception {
        // No resume is put on the server for this user, so the job title and self-introduction are
        // missing and submitting must be refused.
        UserPaths.User me = PartB.user(server, "王工", true);
        Activity resume = openResume();
        waitFor(() -> PartB.text(resume, R.id.tv_person_name).equals("王工"));
        PartB.click(resume, R.id.righttext_imgback);
        waitFor(() -> "请先完善简历的职位和个人简介".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Status 0 shows that the refused submit changed nothing on the server.
        assertEquals(0, me.resumeAuditStatus);
    }
}
