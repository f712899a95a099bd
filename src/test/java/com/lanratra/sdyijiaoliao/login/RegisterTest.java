/*
 * Walks the full registration path from the login screen: agreement, phone and city, SMS code and
 * password, industries, then skills. The path ends on the tabs, logged in. The test then compares
 * the server's record for the new number with the city shown and with the choices made on each
 * screen. pickCity confirms the city picker without scrolling and returns the label the screen
 * shows afterwards. firstTags finds the first industry group once its tags have been drawn. A
 * second test checks that a number that is already registered is refused on the phone step, and
 * that no further screen is started.
 */
package com.lanratra.sdyijiaoliao.login;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.LoginwithPassword;
import com.lanratra.sdyijiaoliao.view.login.RegisterPhoneActivity;
import com.lanratra.sdyijiaoliao.view.login.RegisterPricayActivity;
import com.lanratra.sdyijiaoliao.view.login.SelectIndustryActivity;
import com.lanratra.sdyijiaoliao.view.login.SetPasswordActivity;
import com.lanratra.sdyijiaoliao.view.login.SetSkillActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen (agreement, phone and city, password, industries, skills). */
public class RegisterTest extends LoginTestBase {

    @Test
    public void newUserEndsLoggedInWithIndustriesAndSkills() throws Exception {
        String mobile = freshMobile();
        LoginwithPassword login = Robolectric.buildActivity(LoginwithPassword.class).setup().get();
        tap(login, R.id.register);
        RegisterPricayActivity agreement = follow(login, RegisterPricayActivity.class);
        // The agree click is not followed by tap, since follow alone asserts the next screen.
        agreement.findViewById(R.id.btn_agree).performClick();
        RegisterPhoneActivity phone = follow(agreement, RegisterPhoneActivity.class);
        type(phone, R.id.et_phoneno_act_registerphone, mobile);
        String city = pickCity(phone);
        tap(phone, R.id.btn_nextstep_input_phone);

        SetPasswordActivity setPassword = follow(phone, SetPasswordActivity.class);
        // registerWithCode fills in the SMS code and the password twice on this screen and presses
        // register.
        registerWithCode(setPassword, mobile);

        SelectIndustryActivity industries = follow(setPassword, SelectIndustryActivity.class);
        ListView list = industries.findViewById(R.id.el_industrylist_register);
        // Industries arrive asynchronously, and firstTags returns null until a tag layout in the
        // list has children, so this waits for the first group to be drawn.
        waitFor(() -> firstTags(list) != null);
        // Clicks the first tag of the first industry group as the only choice.
        firstTags(list).getChildAt(0).performClick();
        tap(industries, R.id.tv_next_step_act_sendreq);

        SetSkillActivity skills = follow(industries, SetSkillActivity.class);
        ListView skillList = skills.findViewById(R.id.lv_register_skills);
        // The skill list is ready only once it has an adapter with at least one item.
        waitFor(() -> skillList.getAdapter() != null && skillList.getAdapter().getCount() > 0);
        shadowOf(skillList).performItemClick(0);
        // The tap on R.id.righttext_imgback submits the chosen skill and must lead to
        // TabMainActivity.
        tap(skills, R.id.righttext_imgback);
        follow(skills, TabMainActivity.class);

        User u = server.users.byMobile(mobile);
        // Registration ends logged in, so the stored user id equals the new server user's id.
        assertEquals(u.id, Utils.getUserId(skills));
        // The server stores the city exactly as the label showed it after picking.
        assertEquals(city, u.position);
        // Both ids are compared as the exact strings the server stores for the first industry tag
        // and the first skill picked above.
        assertEquals("1==101", u.industryIds);
        assertEquals("10101", u.skillIds);
    }

    @Test
    public void registeredNumberIsRefused() throws Exception {
        RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        // newUser registers the number first, so the phone step must reject it.
        type(phone, R.id.et_phoneno_act_registerphone, newUser().mobile);
        pickCity(phone);
        tap(phone, R.id.btn_nextstep_input_phone);
        assertEquals("手机号已注册", toast());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    /** Picks the first province and city in the picker; returns what the screen then shows. */
    private static String pickCity(RegisterPhoneActivity phone) throws InterruptedException {
        TextView city = phone.findViewById(R.id.tv_select_city);
        city.performClick();
        // The positive button is pressed without moving the picker, so the default selection, the
        // first province and city, is taken.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label is read once it holds a slash, which is taken here as the sign that the picked
        // value has been written.
        waitFor(() -> city.getText().toString().contains("/"));
        return city.getText().toString();
    }

    /** The tags of the first industry group, once the list shows them. */
    private static ViewGroup firstTags(ViewGroup v) {
        // Scans only the direct children of the list, in order.
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            // A TagFlowLayout with no children yet is skipped, so a caller that polls keeps
            // waiting until the tags have been added.
            if (child instanceof TagFlowLayout && ((TagFlowLayout) child).getChildCount() > 0) {
                return (ViewGroup) child;
            }
        }
        // Returns null when no child is a filled tag layout, which the caller treats as not loaded
        // yet.
        return null;
    }
}
