/*
 * Exercises likes, comments and deletions on the circle feed, following each UI action with a wait
 * on both the backend's post state and the row's views. Two posts are seeded, another user's and
 * then the logged-in user's; the newer one sits at adapter position 1 and the other at position 2,
 * after the extra row at 0. The helpers at the end reach the row at position 2 and the items of
 * its popup window.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanratra.backend.CirclePaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.DisplayNotices;
import com.lanratra.sdyijiaoliao.community.adapter.CircleAdapter.CircleViewHolder;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Like and unlike a post, comment on it, delete my comment, delete my post. */
@Config(qualifiers = "w360dp-h640dp")
public class CircleResponseTest extends AppTestBase {

    @Test
    public void likesCommentsAndDeletes() throws Exception {
        User me = CommunityTestHelper.login(server, "点赞人");
        User author = CommunityTestHelper.user(server, "作者");
        CirclePaths.Post theirs = CommunityTestHelper.circle(server).post(author.id, 2, "他的动态", "", "0");
        CirclePaths.Post mine = CommunityTestHelper.circle(server).post(me.id, 2, "我的动态", "", "0");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunitiActivity.class)
                .putExtra("unreadCount", 0).putExtra("unreadMsg", new ArrayList<DisplayNotices>());
        CommunitiActivity feed = Robolectric.buildActivity(CommunitiActivity.class, open).setup().get();
        RecyclerView rv = ((SuperRecyclerView) feed.findViewById(R.id.recyclerView)).getRecyclerView();
        // A view holder at position 2 means both posts are laid out.
        waitFor(() -> CommunityTestHelper.frames() && rv.findViewHolderForAdapterPosition(2) != null);
        int rows = rv.getAdapter().getItemCount();

        // Popup item 0 is the like toggle; after a like it reads 取消, and a second click removes
        // the like.
        popupItem(rv, 0).performClick();
        waitFor(() -> CommunityTestHelper.frames() && theirs.like.size() == 1 && holder(rv).favortListTv.getText().toString().contains("点赞人"));
        assertEquals("取消", ((android.widget.TextView) popupItem(rv, 0)).getText().toString());
        popupItem(rv, 0).performClick();
        // Unliking empties the backend's like list and hides the line of names who liked.
        waitFor(() -> CommunityTestHelper.frames() && theirs.like.isEmpty() && !holder(rv).favortListTv.isShown());

        // Popup item 1 opens the comment bar at the bottom of the feed.
        popupItem(rv, 1).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) feed.findViewById(R.id.circleEt)).setText("写得好");
        feed.findViewById(R.id.sendIv).performClick();
        waitFor(() -> CommunityTestHelper.frames() && theirs.discuss.size() == 1 && holder(rv).commentList.getChildCount() == 1);
        // Clicking my comment opens a dialog whose delete item removes it on the backend and hides
        // the row's comment list.
        holder(rv).commentList.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        waitFor(() -> CommunityTestHelper.frames() && theirs.discuss.isEmpty() && !holder(rv).commentList.isShown());

        ((CircleViewHolder) rv.findViewHolderForAdapterPosition(1)).deleteBtn.performClick();
        // Deleting my own post asks for confirmation; afterwards the feed has one row fewer and
        // the backend no longer finds the post.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> CommunityTestHelper.frames() && rv.getAdapter().getItemCount() == rows - 1);
        assertNull(CommunityTestHelper.circle(server).find(mine.id));
    }

    /**
     * Position 2 holds the other user's post.
     */
    private static CircleViewHolder holder(RecyclerView rv) {
        return (CircleViewHolder) rv.findViewHolderForAdapterPosition(2);
    }

    /**
     * The popup's content view is a group whose children are its items by index.
     */
    private static View popupItem(RecyclerView rv, int index) {
        return ((ViewGroup) holder(rv).snsPopupWindow.getContentView()).getChildAt(index);
    }
}
