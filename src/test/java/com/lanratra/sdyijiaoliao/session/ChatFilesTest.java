/*
 * Robolectric tests of sending files and photos in chat sessions, built on ChatTestBase's helpers
 * for users, log-in, opening chats, tapping panel actions and reading started intents. A file
 * written into the app's cache folder is picked in JLFileBrowserActivity, and its result is fed
 * back to the chat; the last P2P message must then be a file. A camera result holding a bitmap
 * must yield an image message. The find-file action opens LookatProjectFilesActivity with extras
 * that differ between a person chat and a team chat.
 */
package com.lanratra.sdyijiaoliao.session;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyiOptionConfig;
import com.lanratra.sdyijiaoliao.utils.FileUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.file.activity.JLFileBrowserActivity;
import com.lanratra.sdyijiaoliao.view.session.action.FindFileAction;
import com.lanratra.sdyijiaoliao.view.session.action.SendFileAction;
import com.lanratra.sdyijiaoliao.view.workgroup.LookatProjectFilesActivity;
import com.netease.nim.uikit.business.session.actions.TakePhotoAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Files and photos sent in a chat, and the chat's files. */
public class ChatFilesTest extends ChatTestBase {

    /**
     * Reads the P2P history with account and returns its last element. An empty history makes
     * list.get(-1) throw IndexOutOfBoundsException, which fails the test.
     */
    private static IMMessage last(String account) {
        List<IMMessage> list = NIMClient.getService(MsgService.class).queryMessageListBlock(account, SessionTypeEnum.P2P, 0);
        return list.get(list.size() - 1);
    }

    @Test
    public void sendsAFilePickedInTheFileBrowser() throws Exception {
        UserPaths.User me = user("我"), b = user("对方");
        // The file goes under the app cache dir's "/sdyk/file" folder, where the browser below
        // finds it. mkdirs creates the path on a fresh run.
        File dir = new File(SdyiOptionConfig.getAppCacheDir(RuntimeEnvironment.getApplication()) + "/sdyk/file");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "需求说明.pdf"))) {
            // The file holds 2048 zero bytes, and the same count is formatted later to match the
            // size shown in the browser.
            out.write(new byte[2048]);
        }
        logIn(me);
        MessageActivity chat = openP2P(b.id);
        tap(chat, SendFileAction.class);
        Intent pick = started(chat);
        assertEquals(JLFileBrowserActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_CANCELED, null); // the user backs out: nothing is sent

        // The browser is built from the exact intent the chat started, so it gets the chat's
        // extras, including the target id checked next.
        JLFileBrowserActivity browser = Robolectric.buildActivity(JLFileBrowserActivity.class, pick).setup().get();
        assertEquals(b.id, Utils.getToId(browser)); // its "communicated" tab lists this chat's files
        waitFor(() -> browser.findViewById(R.id.file_item_right_layout) != null);
        browser.findViewById(R.id.file_item_right_layout).performClick();
        waitFor(() -> true);
        // After the item is selected, the count button completes the pick. Its result code and
        // intent are then passed to the chat as the browser's result.
        browser.findViewById(R.id.file_count_tv).performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());

        IMMessage sent = last(b.id);
        assertEquals(MsgTypeEnum.file, sent.getMsgType());
        assertEquals("需求说明.pdf", ((FileAttachment) sent.getAttachment()).getDisplayName());

        // reopened, its "communicated" tab lists the file sent, with its size and date
        JLFileBrowserActivity again = Robolectric.buildActivity(JLFileBrowserActivity.class, pick).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The expected row text is the formatted size, two spaces, then the sent message's time as
        // a date.
        String desc = FileUtils.formatFileSize(2048) + "  " + Utils.long2Date(sent.getTime());
        // findViewsWithText appends to found on every poll, so the list only grows, and the wait
        // ends at the first match.
        waitFor(() -> {
            again.getWindow().getDecorView().findViewsWithText(found, desc, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    public void takesAPhotoAndOpensTheChatFiles() throws Exception {
        UserPaths.User me = user("我"), b = user("对方");
        logIn(me);
        MessageActivity chat = openP2P(b.id);
        tap(chat, TakePhotoAction.class);
        Intent camera = started(chat);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 40x30 bitmap in the "data" extra, which the chat must send
        // as an image message.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(MsgTypeEnum.image, last(b.id).getMsgType());

        tap(chat, FindFileAction.class);
        Intent files = started(chat);
        assertEquals(LookatProjectFilesActivity.class.getName(), files.getComponent().getClassName());
        // For a P2P chat the extras carry both ids, the logged-in user as fromId and the other
        // side as toId, plus ope "PERSON".
        assertEquals(me.id, files.getStringExtra("fromId"));
        assertEquals(b.id, files.getStringExtra("toId"));
        assertEquals("PERSON", files.getStringExtra("ope"));
    }

    @Test
    public void opensTheFilesOfAGroupChat() throws Exception {
        UserPaths.User me = user("我"), b = user("对方");
        // a group chat as the server makes it from the contact screen: a team without extension
        ImStore.get().putTeam("7001", "我们的群", TeamTypeEnum.Advanced, Arrays.asList(me.id, b.id), null, null);
        logIn(me);
        MessageActivity chat = openTeam("7001");
        tap(chat, FindFileAction.class);
        Intent files = started(chat);
        assertEquals(LookatProjectFilesActivity.class.getName(), files.getComponent().getClassName());
        // For a team chat toId is the team id and ope is "TEAM".
        assertEquals("7001", files.getStringExtra("toId"));
        assertEquals("TEAM", files.getStringExtra("ope"));
    }
}
