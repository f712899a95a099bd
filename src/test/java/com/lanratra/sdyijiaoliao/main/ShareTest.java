/*
 * Robolectric test of sharing a person's card through the share dialog, first to a recent chat and
 * then to the circle. A message received from a friend makes that friend show up in the chat
 * picker. Each dialog option starts another activity, and the test builds that activity from the
 * intent the main screen recorded. It then checks that a custom message landed in the friend's
 * session, and that the circle post ends with a success toast.
 */
package com.lanratra.sdyijiaoliao.main;

import android.app.Dialog;
import android.widget.EditText;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.view.main.activity.ShareJlCheckPersonActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.ShareJlCircleActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Share a person's card to a recent chat, and to the circle, through the share dialog. */
@Config(qualifiers = "w360dp-h1000dp")
public class ShareTest extends AppTestBase {

    @Test
    public void shareCardToChatAndCircle() throws Exception {
        MainTestHelper.login(server, "我");
        User friend = MainTestHelper.user(server, "钱七");
        User shared = MainTestHelper.user(server, "被分享的人");
        // Seeds a P2P text message from the friend into the IM store, so the friend appears among
        // the recent chats the picker lists.
        ImStore.get().receiveMessage(MessageBuilder.createTextMessage(friend.id, SessionTypeEnum.P2P, "hi"), friend.id);
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();

        new ShareDialog(main, card(shared)).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_jl_friend_tv).performClick();
        // Robolectric does not launch started activities itself. The picker is built from the
        // intent the share dialog's friend option recorded on the main screen.
        ShareJlCheckPersonActivity pick = Robolectric.buildActivity(ShareJlCheckPersonActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> shownText(pick.getWindow().getDecorView(), "钱七") != null);
        MainTestHelper.touch(shownText(pick.getWindow().getDecorView(), "钱七"), false);
        // Touching the friend's row opens a confirm dialog, whose OK button sends the card and
        // finishes the picker.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.share_jl_ok).performClick();
        waitFor(pick::isFinishing);
        List<IMMessage> chat = ImStore.get().queryMessageListBlock(friend.id, SessionTypeEnum.P2P, 0);
        // The last message in the friend's session must be of the custom type, meaning the card
        // was added after the seeded "hi" text.
        assertEquals(MsgTypeEnum.custom, chat.get(chat.size() - 1).getMsgType());

        // A fresh dialog is shown for the second share because the first one was used up by the
        // chat share.
        new ShareDialog(main, card(shared)).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_jl_circle_tv).performClick();
        ShareJlCircleActivity circle = Robolectric.buildActivity(ShareJlCircleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) circle.findViewById(R.id.share_jl_circle_et)).setText("推荐一位好设计师");
        // The title bar's right-hand text acts as the publish button; the typed text goes out with
        // the card.
        circle.findViewById(R.id.righttext_imgback).performClick();
        waitFor(circle::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** A person's card, as the person detail screen builds it. */
    private static ShareObject card(User u) {
        // Filled in as a person card. The person's id is both the share id and the userId in the
        // share URL's query, and the session type is P2P, matching the chat the card is sent to.
        ShareObject share = new ShareObject();
        share.setShareTitle(u.nickName);
        share.setShareContent("资深设计师");
        share.setShareUrl("share/person?userId=" + u.id + "&teamId=false");
        share.setShareLogo(u.headpic);
        share.setShareDataType(31);
        share.setId(u.id);
        share.setSharePerson(true);
        share.setmSessionTypeEnum(SessionTypeEnum.P2P);
        share.setCharge(200f);
        return share;
    }
}
