/*
 * Drives the circle feed against the test backend: twelve posts are seeded for one poster, the
 * feed is opened as a logged-in user, then it is scrolled to its end, refreshed, and refreshed
 * again with the host pointed at a failing path. Each step polls the adapter's row count and text
 * found in the window, so the feed's network replies are handled before anything is asserted.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.DisplayNotices;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The circle feed pages 10 at a time, says when the end is reached, refreshes, and reports a failed load. */
@Config(qualifiers = "w360dp-h640dp")
public class CircleFeedTest extends AppTestBase {

    @Test
    public void pagesAndRefreshes() throws Exception {
        CommunityTestHelper.login(server, "江湖侠");
        User poster = CommunityTestHelper.user(server, "李四");
        // Twelve posts make two pages: ten on the first, two on the second.
        for (int i = 1; i <= 12; i++) {
            CommunityTestHelper.circle(server).post(poster.id, 2, "动态" + i, "", "0");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunitiActivity.class)
                .putExtra("unreadCount", 0).putExtra("unreadMsg", new ArrayList<DisplayNotices>());
        CommunitiActivity feed = Robolectric.buildActivity(CommunitiActivity.class, intent).setup().get();
        SuperRecyclerView list = feed.findViewById(R.id.recyclerView);
        View root = feed.getWindow().getDecorView();
        // Ten posts plus one further row give 11; the logged-in nickname being on screen shows the
        // current user was loaded too.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && shownText(root, "江湖侠") != null);
        assertNotNull(shownText(root, "动态12"));

        int total = CommunityTestHelper.circle(server).postCount();
        // Scrolls again on every poll, since one scroll may not reach load-more before the looper
        // idles; the end-of-list toast ends the wait.
        waitFor(() -> {
            list.getRecyclerView().scrollBy(0, 100000);
            return CommunityTestHelper.frames() && ShadowToast.showedToast("没有更多了");
        });
        // With 12 posts this is 13 rows: every post plus the extra row.
        assertEquals(total + 1, list.getAdapter().getItemCount());

        CommunityTestHelper.circle(server).post(poster.id, 2, "新动态", "", "0");
        // The refresh listener is a private field, so it is read by reflection and called as a
        // pull-to-refresh would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getSwipeToRefresh())).onRefresh();
        list.getRecyclerView().scrollToPosition(0);
        // A refresh reloads the first page only, so 13 posts again show as 11 rows, with the new
        // post at the top.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && shownText(root, "新动态") != null);

        System.setProperty("sdy.host", server.host() + "/down"); // the feed can't be reached
        try {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getSwipeToRefresh())).onRefresh();
            waitForReplies(); // the feed's reply is handled by then
            assertTrue(ShadowToast.showedToast("网络请求失败：HTTP 404"));
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so a failed assertion cannot leave later requests on the failing
            // path.
            System.setProperty("sdy.host", server.host());
        }
    }
}
