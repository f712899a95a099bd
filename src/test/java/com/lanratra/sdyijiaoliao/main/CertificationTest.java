/*
 * Walks a new user from the certification screen through real-name authentication. The identity
 * icon starts as not certified, and its row opens RealNameAuthActivity. Submitting a name and ID
 * number there finishes that screen and sets the server user's isRealNameAuth to 1. After the kept
 * controller is paused and resumed, the certification screen must show the certified icon.
 */
package com.lanratra.sdyijiaoliao.main;

import android.widget.EditText;
import android.widget.ImageView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Certification status, and real-name authentication from it. */
public class CertificationTest extends AppTestBase {

    @Test
    public void realNameAuthenticationCertifies() throws Exception {
        User me = MainTestHelper.login(server, "我");
        ActivityController<CertifiedActivity> certified = Robolectric.buildActivity(CertifiedActivity.class).setup();
        ImageView identity = certified.get().findViewById(R.id.im_certified_icon1);
        // The icon is compared by the mipmap resource its drawable was created from, as recorded
        // by the shadow; the null check comes first because the icon may have no drawable yet.
        waitFor(() -> identity.getDrawable() != null
                && shadowOf(identity.getDrawable()).getCreatedFromResId() == R.mipmap.no_certified);

        certified.get().findViewById(R.id.rl_certifiedbyidentified).performClick();
        RealNameAuthActivity auth = Robolectric.buildActivity(RealNameAuthActivity.class,
                shadowOf(certified.get()).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.ev_real_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.ev_id_card)).setText("11010519491231002X");
        auth.findViewById(R.id.btn_post_auth).performClick();
        waitFor(auth::isFinishing);
        assertEquals("提交认证", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.isRealNameAuth);

        // The controller was kept so the same screen can be paused and resumed; the identity view
        // reference stays valid, and its drawable is checked again.
        certified.pause().resume();
        waitFor(() -> shadowOf(identity.getDrawable()).getCreatedFromResId() == R.mipmap.certified);
    }
}
