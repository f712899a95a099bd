package com.lanratra.sdyijiaoliao.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanratra.backend.CirclePaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.DisplayNotices;
import com.lanratra.sdyijiaoliao.community.adapter.CircleAdapter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a post with a picture from the gallery, rewards allowed, is uploaded, published and shown on top. */
@Config(qualifiers = "w360dp-h640dp")
public class CirclePublishTest extends AppTestBase {

    @Test
    public void publishesPictureWithRewards() throws Exception {
        User me = CommunityTestHelper.login(server, "发帖人");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunitiActivity.class)
                .putExtra("unreadCount", 0).putExtra("unreadMsg", new ArrayList<DisplayNotices>());
        CommunitiActivity feed = Robolectric.buildActivity(CommunitiActivity.class, open).setup().get();
        SuperRecyclerView list = feed.findViewById(R.id.recyclerView);
        waitFor(() -> CommunityTestHelper.frames() && list.getAdapter().getItemCount() == 1 + Math.min(10, CommunityTestHelper.circle(server).postCount()));
        int rows = list.getAdapter().getItemCount();

        ViewGroup actions = (ViewGroup) ((ViewGroup) feed.findViewById(R.id.main_title_bar)).getChildAt(2);
        actions.getChildAt(0).performClick();
        waitFor(() -> feed.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment picker = (DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("dialog");
        picker.getView().findViewById(R.id.tv_select_pic_in_local).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File png = new File(feed.getCacheDir(), "photo.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        shadowOf(feed).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ShadowActivity.IntentForResult edit = shadowOf(feed).getNextStartedActivityForResult();
        ReleaseMessageActivity release = Robolectric.buildActivity(ReleaseMessageActivity.class, edit.intent).setup().get();
        ((EditText) release.findViewById(R.id.ev_edit_msg)).setText("今天的风景");
        release.findViewById(R.id.rv_dashang).performClick();
        CommunityTestHelper.find(release.getWindow().getDecorView(), "发布").performClick();
        waitFor(release::isFinishing);
        assertEquals(1, shadowOf(release).getResultCode());
        shadowOf(feed).receiveResult(edit.intent, 1, shadowOf(release).getResultIntent());

        waitFor(() -> CommunityTestHelper.frames() && list.getAdapter().getItemCount() == rows + 1);
        assertNotNull(CommunityTestHelper.find(feed.getWindow().getDecorView(), "今天的风景"));
        CirclePaths.Post post = CommunityTestHelper.circle(server).find(((CircleAdapter) list.getAdapter()).getDatas().get(0).getId());
        assertEquals(me.id, post.userId);
        assertEquals(1, post.displayType);
        assertEquals("1", post.payStatus);
        try (InputStream in = new URL(post.displayInfoList).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
