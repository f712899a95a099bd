/*
 * Publishes circle posts through the screens a user would tap: the feed's camera icon, the
 * photo-or-video dialog, the gallery or the capture screen, then the release screen. Each screen
 * started for result is read from the shadow activity, the next screen is built from that intent,
 * and its result is handed back with receiveResult in the order the app expects. Every test ends
 * by matching the newest adapter row to the backend's post, including that the file at its URL
 * holds the same bytes as the local file.
 */
package com.lanratra.sdyijiaoliao.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with a picture from the gallery or the camera, or with a recorded video, is uploaded, published and shown on top. */
@Config(qualifiers = "w360dp-h640dp")
public class CirclePublishTest extends AppTestBase {

    @Test
    public void publishesPictureWithRewards() throws Exception {
        User me = CommunityTestHelper.login(server, "发帖人");
        CommunitiActivity feed = openFeed();
        SuperRecyclerView list = feed.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        // The camera icon is found by position: the first child of the title bar's third child, so
        // a change to that layout breaks this lookup.
        View camera = ((ViewGroup) ((ViewGroup) feed.findViewById(R.id.main_title_bar)).getChildAt(2)).getChildAt(0);

        // a long press opens the release screen alone, without the photo-or-video dialog
        long t = SystemClock.uptimeMillis();
        // Down, then a second of looper time, then up at the same point, so the view sees a long
        // press rather than a tap.
        camera.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press starts the release screen for result and adds no fragment under the tag
        // the dialog uses.
        assertEquals(ReleaseMessageActivity.class.getName(), shadowOf(feed).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(feed.getSupportFragmentManager().findFragmentByTag("dialog"));

        // A plain click opens the photo-or-video dialog instead.
        camera.performClick();
        choose(feed, R.id.tv_select_pic_in_local);
        ShadowActivity.IntentForResult gallery = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File png = new File(feed.getCacheDir(), "photo.png");
        // A few bytes after a PNG signature are enough; they are only checked to reach the server
        // unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        // Returning the file as the gallery pick makes the feed start the release screen for
        // result, read just below.
        shadowOf(feed).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ShadowActivity.IntentForResult edit = shadowOf(feed).getNextStartedActivityForResult();
        ReleaseMessageActivity release = Robolectric.buildActivity(ReleaseMessageActivity.class, edit.intent).setup().get();
        ((EditText) release.findViewById(R.id.ev_edit_msg)).setText("今天的风景");
        // Turns on the reward option, checked below as payStatus "1".
        release.findViewById(R.id.rv_dashang).performClick();
        shownText(release.getWindow().getDecorView(), "发布").performClick();
        waitFor(release::isFinishing);
        // The release screen finishes with result code 1; the test delivers that result to the
        // feed by hand.
        assertEquals(1, shadowOf(release).getResultCode());
        shadowOf(feed).receiveResult(edit.intent, 1, shadowOf(release).getResultIntent());

        // One more row than before shows the post was added; frames() lets the new row lay out.
        waitFor(() -> CommunityTestHelper.frames() && list.getAdapter().getItemCount() == rows + 1);
        assertNotNull(shownText(feed.getWindow().getDecorView(), "今天的风景"));
        // The adapter's first data item is the new post; its id is looked up on the backend to
        // check owner, type and reward flag.
        CirclePaths.Post post = CommunityTestHelper.circle(server).find(((CircleAdapter) list.getAdapter()).getDatas().get(0).getId());
        assertEquals(me.id, post.userId);
        // Display type 1 goes with this picture post, as 3 goes with the video post in the video
        // test.
        assertEquals(1, post.displayType);
        assertEquals("1", post.payStatus);
        // displayInfoList holds the uploaded file's URL; reading it back checks the upload round
        // trip byte for byte.
        try (InputStream in = new URL(post.displayInfoList).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** Taking a photo opens the capture screen; its photo reaches the release screen and is published; with a photo there, video is off. */
    @Test
    public void publishesPhotoFromCaptureScreen() throws Exception {
        CommunityTestHelper.login(server, "拍照人");
        CommunitiActivity feed = openFeed();
        ShadowActivity.IntentForResult camera = startCamera(feed);
        assertEquals(CaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera.intent).setup().get();
        capture.findViewById(R.id.cameraView).performClick();
        // A tap on the camera view ends the capture screen with RESULT_OK and a result intent
        // whose url extra names the file.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        ShadowActivity.IntentForResult edit = returnCapture(feed, camera, capture);
        ReleaseMessageActivity release = Robolectric.buildActivity(ReleaseMessageActivity.class, edit.intent).setup().get();
        RecyclerView grid = release.findViewById(R.id.recycler_view);
        // Two cells: the captured photo, then a cell whose image opens the dialog again.
        waitFor(() -> CommunityTestHelper.frames() && grid.getChildCount() == 2);
        assertNotNull(grid.getChildAt(0).findViewById(R.id.iv_release_media));
        grid.getChildAt(1).findViewById(R.id.imageview2).performClick();
        choose(release, R.id.tv_start_camera);
        // With a photo already chosen, the camera is started with onlyCapture set, so a video
        // cannot be added.
        assertTrue(shadowOf(release).getNextStartedActivityForResult().intent.getBooleanExtra("onlyCapture", false));

        CirclePaths.Post post = publish(feed, edit, release);
        assertEquals(1, post.displayType);
        assertUploaded(post, capture);
    }

    /** A video recorded on the capture screen (long press) is uploaded and published; the feed's top row plays it as a video. */
    @Test
    public void publishesVideoFromCaptureScreen() throws Exception {
        CommunityTestHelper.login(server, "录像人");
        CommunitiActivity feed = openFeed();
        ShadowActivity.IntentForResult camera = startCamera(feed);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera.intent).setup().get();
        // A long press records a video instead of taking a photo.
        capture.findViewById(R.id.cameraView).performLongClick();
        ShadowActivity.IntentForResult edit = returnCapture(feed, camera, capture);
        ReleaseMessageActivity release = Robolectric.buildActivity(ReleaseMessageActivity.class, edit.intent).setup().get();
        RecyclerView grid = release.findViewById(R.id.recycler_view);
        // The video fills the grid alone, in one cell with its play mark shown.
        waitFor(() -> CommunityTestHelper.frames() && grid.getChildCount() == 1);
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_release_play).isShown());
        ((EditText) release.findViewById(R.id.ev_edit_msg)).setText("一段视频");

        CirclePaths.Post post = publish(feed, edit, release);
        assertEquals(3, post.displayType);
        assertEquals("一段视频", post.description);
        assertUploaded(post, capture);
        // Position 1 is the top post, since position 0 is the extra row before the posts.
        View row = ((SuperRecyclerView) feed.findViewById(R.id.recyclerView)).getRecyclerView().getLayoutManager().findViewByPosition(1);
        assertNotNull(shownText(row, "一段视频"));
        assertTrue(row.findViewById(R.id.videoView).isShown());
    }

    /** "拍摄" from the feed's camera icon: the screen it starts. */
    private ShadowActivity.IntentForResult startCamera(CommunitiActivity feed) throws Exception {
        ((ViewGroup) ((ViewGroup) feed.findViewById(R.id.main_title_bar)).getChildAt(2)).getChildAt(0).performClick();
        choose(feed, R.id.tv_start_camera);
        return shadowOf(feed).getNextStartedActivityForResult();
    }

    /** The capture screen's result back on the feed: the release screen it starts. */
    private ShadowActivity.IntentForResult returnCapture(CommunitiActivity feed, ShadowActivity.IntentForResult camera, CaptureActivity capture) {
        // The capture result goes to the feed, which then starts the release screen; that request
        // is returned.
        shadowOf(feed).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return shadowOf(feed).getNextStartedActivityForResult();
    }

    /** Publishes from the release screen; the newest post once the feed shows it. */
    private CirclePaths.Post publish(CommunitiActivity feed, ShadowActivity.IntentForResult edit, ReleaseMessageActivity release) throws Exception {
        SuperRecyclerView list = feed.findViewById(R.id.recyclerView);
        // Row count taken before publishing, so the wait below sees exactly one added row.
        int rows = list.getAdapter().getItemCount();
        shownText(release.getWindow().getDecorView(), "发布").performClick();
        // Waits until the release screen finishes after publishing before its result can be passed
        // on.
        waitFor(release::isFinishing);
        shadowOf(feed).receiveResult(edit.intent, 1, shadowOf(release).getResultIntent());
        waitFor(() -> CommunityTestHelper.frames() && list.getAdapter().getItemCount() == rows + 1);
        return CommunityTestHelper.circle(server).find(((CircleAdapter) list.getAdapter()).getDatas().get(0).getId());
    }

    /** The post's file on the server holds the captured file's bytes. */
    private static void assertUploaded(CirclePaths.Post post, CaptureActivity capture) throws Exception {
        try (InputStream in = new URL(post.displayInfoList).openStream()) {
            // The local file's path is the capture result's url extra.
            assertArrayEquals(Files.readAllBytes(new File(shadowOf(capture).getResultIntent().getStringExtra("url")).toPath()), in.readAllBytes());
        }
    }

    /**
     * Opens the feed with no unread notices and waits for the first page: one extra row plus up to
     * ten posts, e.g. 12 posts give 11 rows, 3 posts give 4.
     */
    private CommunitiActivity openFeed() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunitiActivity.class)
                .putExtra("unreadCount", 0).putExtra("unreadMsg", new ArrayList<DisplayNotices>());
        CommunitiActivity feed = Robolectric.buildActivity(CommunitiActivity.class, open).setup().get();
        SuperRecyclerView list = feed.findViewById(R.id.recyclerView);
        waitFor(() -> CommunityTestHelper.frames() && list.getAdapter().getItemCount() == 1 + Math.min(10, CommunityTestHelper.circle(server).postCount()));
        return feed;
    }

    /** Picks the item of the photo-or-video dialog just opened on the screen. */
    private void choose(FragmentActivity screen, int item) throws Exception {
        // The dialog fragment may not be added yet, so the helper waits for it before clicking
        // inside its view.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(item).performClick();
    }
}
