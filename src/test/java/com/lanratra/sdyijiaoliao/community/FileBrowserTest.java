/*
 * Drives the file browser end to end. A 1 KB file is written into a folder under external storage,
 * and the browser is opened for a one-to-one session with a second user. The test checks that the
 * second fragment lists the file with its modification date, and that ticking it changes the count
 * button to "发送(1)". Pressing that button must finish with RESULT_OK and return the same File
 * inside the CHOOSE_FILES list.
 */
package com.lanratra.sdyijiaoliao.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.file.activity.JLFileBrowserActivity;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A file from the WeChat download folder is ticked in the file browser and handed back to the chat. */
@Config(qualifiers = "w360dp-h640dp")
public class FileBrowserTest extends AppTestBase {

    @Test
    public void picksFromWeChatFolder() throws Exception {
        CommunityTestHelper.login(server, "发文件的人");
        User peer = CommunityTestHelper.user(server, "收文件的人");
        // mkdirs creates the whole nested path under the external storage root, and the file is
        // written before the activity is built, so the listing has it from the first load.
        File folder = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/Download");
        folder.mkdirs();
        File contract = new File(folder, "合同.docx");
        // The content is 1024 zero bytes; the assertions below look only at the file's name, date
        // and identity.
        Files.write(contract.toPath(), new byte[1024]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JLFileBrowserActivity.class)
                .putExtra("account", peer.id).putExtra("type", SessionTypeEnum.P2P);
        JLFileBrowserActivity browser = Robolectric.buildActivity(JLFileBrowserActivity.class, intent).setup().get();
        // Index 1 of the fragment manager's list is the fragment expected to show the folder
        // created above.
        Fragment weChat = browser.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> CommunityTestHelper.frames() && shownText(weChat.getView(), "合同.docx") != null);
        // Formats the file's modification time as year, month and day with zero padding, so a
        // month of 3 and a day of 2 render as 03月 and 02日; the row text must end with two spaces
        // and then this date.
        String date = String.format("%tY年%<tm月%<td日", contract.lastModified());
        assertNotNull("the date reads " + date, firstView(weChat.getView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("  " + date)));
        // findViewById returns the first row's tick area, and the folder was given only this one
        // file.
        weChat.getView().findViewById(R.id.file_item_right_layout).performClick();
        waitFor(() -> CommunityTestHelper.frames() && "发送(1)".contentEquals(((TextView) browser.findViewById(R.id.file_count_tv)).getText()));

        browser.findViewById(R.id.file_count_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        // The extra holds a list of FileManagerItem; getT() of the first is compared with the File
        // by equals, which for File compares paths.
        List<?> chosen = (List<?>) shadowOf(browser).getResultIntent().getSerializableExtra(JLFileBrowserActivity.CHOOSE_FILES);
        assertEquals(contract, ((FileBrowserAdapter.FileManagerItem<?>) chosen.get(0)).getT());
    }
}
