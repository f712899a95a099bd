/*
 * Exercises the resume editor for a logged-in user whose resume and skills are seeded straight
 * into the backend. Each test opens ModifyResumeActivity, taps one edit entry, follows the started
 * editor by hand, fills it in through the shared typing and picker helpers, and hands its result
 * back to the resume page. Checks then read both the page and the backend: the seeded user and
 * resume objects change in place, and some tests recreate or reopen the page to see what was
 * stored. Money is held in hundredths and shown in yuan, with a platform fee of one tenth.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Education;
import com.lanratra.sdyijiaoliao.bean.WorkExperience;
import com.lanratra.sdyijiaoliao.community.MoviePlayerActivity;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.ModifyResumeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the resume from ModifyResumeActivity. */
public class ResumeEditTest extends AppTestBase {
    /**
     * Set by openResume, which every test calls first; they are the objects the backend holds, so
     * saved changes are read from them.
     */
    private UserPaths.User me;
    private Market.Resume resume;

    /**
     * Registers and logs in the user with skills 1 and 2, seeds a resume at the given level with
     * charge 5000 in hundredths, then opens the page and returns only once both the job title and
     * the nick show.
     */
    private Activity openResume(String level) throws Exception {
        me = PartB.user(server, "赵工", true);
        me.skillIds = "1,2";
        me.skillNames = "Java,Android";
        resume = new Market.Resume();
        resume.jobTitle = "Java工程师";
        resume.selfIntroduction = "后端开发";
        resume.userResumeLevel = level;
        resume.workingHours = "1";
        resume.chargePre = 5000;
        server.market.resumes.put(me.id, resume);
        Activity a = Robolectric.buildActivity(ModifyResumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyResumeActivity.class)).setup().get();
        waitFor(() -> PartB.text(a, R.id.tv_person_occupation).equals("Java工程师"));
        waitFor(() -> PartB.text(a, R.id.tv_person_name).equals("赵工"));
        return a;
    }

    @Test
    public void editHeaderKeepsTheLevel() throws Exception {
        // Level "3" shows as 高级 before and after the header edit, and the stored level is still
        // "3", so saving the header must leave the level alone.
        Activity page = openResume("3");
        assertEquals("高级", PartB.text(page, R.id.tv_worker_level));
        PartB.click(page, R.id.im_edit_profile);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        PartB.type(edit, R.id.ev_job_title, "Kotlin工程师");
        PartB.click(edit, R.id.tv_work_local);
        // Takes value 0 on both wheels; the place is read back from the editor rather than
        // assumed, and the resume page must then show the same text.
        PartB.pick(0, 0);
        String place = PartB.text(edit, R.id.tv_work_local);
        // Tapping the title bar's right text saves and finishes the editor.
        PartB.click(edit, R.id.righttext_imgback);
        waitFor(edit::isFinishing);

        PartB.returnResult(page, request, edit);
        waitFor(() -> PartB.text(page, R.id.tv_person_occupation).equals("Kotlin工程师"));
        waitFor(() -> PartB.text(page, R.id.tv_worker_local).equals(place));
        assertEquals("高级", PartB.text(page, R.id.tv_worker_level));
        assertEquals("3", resume.userResumeLevel);
    }

    @Test
    public void editChargeShowsFeeAndSaves() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.im_edit_charge);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        // The seeded 5000 is 50.00 yuan, so the fee starts at 5.00.
        waitFor(() -> PartB.text(edit, R.id.tv_fee_for_plat).equals("5.00"));
        PartB.type(edit, R.id.et_edit_charge, "80");
        // At 80 yuan an hour the fee is 8.00 and the user keeps 72.00, which is saved as
        // chargeLast 7200 in hundredths.
        waitFor(() -> PartB.text(edit, R.id.tv_edit_totol_profit).equals("72.00"));
        assertEquals("8.00", PartB.text(edit, R.id.tv_fee_for_plat));
        PartB.click(edit, R.id.tv_select_week_work_time);
        // Wheel value 2 shows on the resume page as 每周10-30小时.
        PartB.pick(2);
        PartB.click(edit, R.id.righttext_imgback);
        waitFor(edit::isFinishing);

        PartB.returnResult(page, request, edit);
        waitFor(() -> PartB.text(page, R.id.tv_person_charge).equals("80.0元/小时"));
        assertEquals("每周10-30小时", PartB.text(page, R.id.tv_person_workingtime));
        assertEquals(7200, resume.chargeLast);
    }

    @Test
    public void addAndDeleteWorkExperience() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.btn_add_work_exper);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        PartB.type(edit, R.id.ev_edit_company_name, "蓝天科技");
        PartB.type(edit, R.id.ev_edit_company_local, "上海");
        PartB.type(edit, R.id.ev_edit_position, "开发组长");
        PartB.type(edit, R.id.tv_explain_company, "负责支付系统");
        PartB.click(edit, R.id.tv_time_in_company);
        // The month is given as 1-12 and the helper shifts it for the picker, so the start is
        // stored as 2018-03-01.
        PartB.pickDate(2018, 3, 1);
        PartB.click(edit, R.id.btn_save_work_experience);
        waitFor(edit::isFinishing);

        PartB.returnResult(page, request, edit);
        ListView works = page.findViewById(R.id.lv_work_exper);
        waitFor(() -> works.getAdapter().getCount() == 1);
        WorkExperience w = (WorkExperience) works.getAdapter().getItem(0);
        assertEquals("蓝天科技", w.getBusinessName());
        assertEquals("开发组长", w.getPosition());
        assertEquals("2018-03-01", Utils.long2Dateforresume(w.getWorkingStart()));
        assertEquals(Utils.getTime(), Utils.long2Dateforresume(w.getWorkingEnd())); // no leaving date: until today

        // The long click goes straight to the listener with row 0 and no view; confirming the
        // dialog's positive button deletes the entry.
        works.getOnItemLongClickListener().onItemLongClick(works, null, 0, 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        waitFor(() -> works.getAdapter().getCount() == 0);
        // Recreating loads the resume from the backend again, so an empty list here shows the
        // delete was stored and not only dropped from the adapter.
        page.recreate();
        waitFor(() -> PartB.text(page, R.id.tv_person_occupation).equals("Java工程师"));
        assertEquals(0, ((ListView) page.findViewById(R.id.lv_work_exper)).getAdapter().getCount());
    }

    @Test
    public void addEducation() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.btn_add_education);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        PartB.type(edit, R.id.ev_edit_school_name, "复旦大学");
        PartB.type(edit, R.id.ev_edit_major, "计算机");
        PartB.click(edit, R.id.tv_educational_backgroud);
        // Wheel value 3 is saved as 硕士.
        PartB.pick(3);
        PartB.click(edit, R.id.tv_time_school);
        PartB.pickDate(2010, 9, 1);
        PartB.click(edit, R.id.tv_time_leave_school);
        PartB.pickDate(2014, 7, 1);
        PartB.click(edit, R.id.btn_save_education_experience);
        waitFor(edit::isFinishing);

        PartB.returnResult(page, request, edit);
        ListView list = page.findViewById(R.id.lv_education);
        waitFor(() -> list.getAdapter().getCount() == 1);
        Education e = (Education) list.getAdapter().getItem(0);
        assertEquals("复旦大学", e.getSchoolName());
        assertEquals("硕士", e.getEducationBack());
        assertEquals("2014-07-01", Utils.long2Dateforresume(e.getEducationEnd()));

        // editing it: only the entry date is picked again, the leave date stays as shown
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent editRequest = shadowOf(page).getNextStartedActivity();
        Activity again = PartB.follow(editRequest);
        // The edit screen opens with the saved leave date already shown.
        assertEquals("2014-07-01", PartB.text(again, R.id.tv_time_leave_school));
        PartB.click(again, R.id.tv_time_school);
        PartB.pickDate(2011, 9, 1);
        PartB.click(again, R.id.btn_save_education_experience);
        waitFor(again::isFinishing);
        PartB.returnResult(page, editRequest, again);
        // The start date changes while the count stays 1, so saving an edit replaces the entry
        // rather than adding a second one.
        waitFor(() -> Utils.long2Dateforresume(((Education) list.getAdapter().getItem(0)).getEducationStarte()).equals("2011-09-01"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void addProjectExperience() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.btn_add_project);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        PartB.type(edit, R.id.ev_edit_project_name, "商城App");
        PartB.type(edit, R.id.ev_edit_project_description, "电商客户端");
        PartB.click(edit, R.id.btn_select_project_deadtime);
        // The deadline picked here becomes the project experience's end date.
        PartB.pickDate(2021, 5, 20);
        PartB.click(edit, R.id.btn_add_and_save_project);
        waitFor(edit::isFinishing);

        PartB.returnResult(page, request, edit);
        ListView list = page.findViewById(R.id.lv_project_exper);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("2021-05-20", Utils.long2Dateforresume(
                ((com.lanratra.sdyijiaoliao.bean.ProjectExperience) list.getAdapter().getItem(0)).getProjectExprerienceEnd()));
    }

    @Test
    public void removeASkill() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.btn_add_skill);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        ((ViewGroup) edit.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        PartB.click(edit, R.id.righttext_imgback);
        PartB.returnResult(page, request, edit);
        // Tapping the first chip drops Java; ids stay aligned with names, leaving "2", and the
        // page redraws a single skill.
        waitFor(() -> me.skillNames.equals("Android"));
        assertEquals("2", me.skillIds);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.gv_skills)).getChildCount());
    }

    @Test
    public void addASkillBySearch() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.btn_add_skill);
        Intent request = shadowOf(page).getNextStartedActivity();
        Activity edit = PartB.follow(request);
        PartB.click(edit, R.id.tv_add_more_skill_edit);
        // The search screen is started from the editor, so its result goes back to the editor
        // first, and only then is the editor's result handed to the resume page.
        Intent searchRequest = shadowOf(edit).getNextStartedActivity();
        Activity search = PartB.follow(searchRequest);
        EditText keyword = search.findViewById(R.id.ev_skill_keywords);
        keyword.setText("ios");
        // Firing the search action on the field runs the search; "ios" matches exactly one skill.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_skill_list);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        PartB.returnResult(edit, searchRequest, search);
        PartB.click(edit, R.id.righttext_imgback);
        PartB.returnResult(page, request, edit);
        waitFor(() -> me.skillNames.equals("Java,Android,iOS开发"));
        // The found skill is appended after the seeded ones, in ids and names alike.
        assertEquals("1,2,10103", me.skillIds);
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.gv_skills)).getChildCount());
    }

    @Test
    public void addAndPlayVideo() throws Exception {
        Activity page = openResume("1");
        PartB.click(page, R.id.btn_add_video);
        PartB.chooseItem(1); // a video from the gallery
        // The page asks for the video with ACTION_GET_CONTENT, for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A few bytes written to a temp file are returned as the pick; the page uploads the file
        // and stores the resulting URL under the server's upload host.
        File video = File.createTempFile("resume", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor(() -> !resume.vidioUrl.isEmpty());
        assertTrue(resume.vidioUrl, resume.vidioUrl.startsWith(server.uploadHost() + "/files/"));
        waitFor(() -> page.findViewById(R.id.iv_video_resume).getVisibility() == View.VISIBLE);

        shadowOf(page).clearNextStartedActivities(); // the gallery pick
        PartB.click(page, R.id.iv_video_resume);
        Activity player = PartB.next(page);
        assertEquals(MoviePlayerActivity.class, player.getClass());
        // The player is given the stored URL as its video path.
        assertEquals(resume.vidioUrl, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void deleteTheFirstOfTwoWorks() throws Exception {
        // Called for the user and resume it seeds; the works are added afterwards, so a new page
        // is opened to load them.
        openResume("1");
        for (String company : new String[]{"蓝天科技", "白云软件"}) {
            // Posts both work entries straight to the backend endpoint, without going through the
            // editor screens.
            post(server, "sdyk-user/auth/AddUserWorking/v304/addUserWorking.shtml", "userId", me.id, "companyName", company,
                    "startTime", "2018-03-01", "endTime", "2019-03-01");
        }
        Activity page = Robolectric.buildActivity(ModifyResumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyResumeActivity.class)).setup().get();
        ListView works = page.findViewById(R.id.lv_work_exper);
        // Child views are counted rather than adapter items, so this waits until both rows are
        // laid out.
        waitFor(() -> works.getChildCount() == 2);
        works.getOnItemLongClickListener().onItemLongClick(works, null, 0, 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> works.getChildCount() == 1); // laid out again, the row that showed the deleted work is handed back
        // The remaining row shows the second company, so the first entry is the one deleted.
        assertEquals("白云软件", PartB.text(works.getChildAt(0), R.id.tv_project_name_pe));
    }
}
