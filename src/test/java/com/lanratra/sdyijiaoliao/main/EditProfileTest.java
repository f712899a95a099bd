/*
 * Edits my nickname from the profile screen, then checks the QR card and the industry picker. The
 * nickname row starts EditInfoActivity for a result. The test builds that activity, types the new
 * name, confirms, and hands its result code and intent back to the profile screen by hand, after
 * which the server user's nickName changes. The QR card opened next must show the new name and
 * load a code image.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.EditInfoActivity;
import com.lanratra.sdyijiaoliao.MyErWeiMaAcitivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.UserInfoActivity;
import com.lanratra.sdyijiaoliao.view.common.SelectIndustryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Edit my nickname through EditInfoActivity; the QR card shows the new name and a code; the industry picker opens. */
public class EditProfileTest extends AppTestBase {

    @Test
    public void editNicknameAndShowQrCard() throws Exception {
        User me = MainTestHelper.login(server, "旧名字");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nick = info.findViewById(R.id.tv_display_nickname);
        // The profile is loaded from the server, so the test waits for the old name before any row
        // is used.
        waitFor(() -> "旧名字".equals(nick.getText().toString()));

        info.findViewById(R.id.ll_nickname_line).performClick();
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        ActivityController<EditInfoActivity> edit = Robolectric.buildActivity(EditInfoActivity.class, request).setup();
        ((EditText) edit.get().findViewById(R.id.ev_edit_info)).setText("新名字");
        edit.get().findViewById(R.id.tv_confirm).performClick();
        // Activities built by separate controllers are not linked, so the result is delivered to
        // the profile screen with receiveResult.
        shadowOf(info).receiveResult(request, shadowOf(edit.get()).getResultCode(), shadowOf(edit.get()).getResultIntent());
        waitFor(() -> "新名字".equals(me.nickName));

        info.findViewById(R.id.ll_erweima_line).performClick();
        MyErWeiMaAcitivity card = Robolectric.buildActivity(MyErWeiMaAcitivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("新名字", ((TextView) card.findViewById(R.id.tv_nick_name)).getText().toString());
        ImageView code = card.findViewById(R.id.im_erweima);
        waitFor(() -> code.getDrawable() != null); // the user's QR card, drawn by the server

        // no industries picked yet: the picker opens with none selected
        info.findViewById(R.id.ll_industry_line).performClick();
        Robolectric.buildActivity(SelectIndustryActivity.class, shadowOf(info).getNextStartedActivity()).setup();
        // The picker is only built, not checked; waiting for replies lets its server calls finish
        // inside the test.
        waitForReplies();
    }
}
