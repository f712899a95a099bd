/*
 * Creates a post by the logged-in user and adds a like on it from a second user through the app's
 * own CircleModel. It then walks from the main tab bar to the circle feed, its "1条新消息" tip, the
 * unread notice list and the post detail. The detail must list the fan among the likes. A comment
 * typed there must reach the server's post and show as one comment row, with the input area hidden
 * after sending.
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
import com.lanratra.sdyijiaoliao.community.adapter.CircleAdapter.CircleViewHolder;
import com.lanratra.sdyijiaoliao.community.bean.FavortItem;
import com.lanratra.sdyijiaoliao.mvp.modle.CircleModel;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A like on my post shows as a notice from the explore tab through the circle's
 * header tip; the notice opens the post's detail, where I comment.
 */
@Config(qualifiers = "w360dp-h640dp")
public class UnreadNoticesTest extends AppTestBase {

    @Test
    public void noticeOpensDetailToComment() throws Exception {
        User me = CommunityTestHelper.login(server, "楼主");
        CirclePaths.Post post = CommunityTestHelper.circle(server).post(me.id, 2, "求点评", "", "0");
        User fan = CommunityTestHelper.user(server, "粉丝");
        FavortItem like = new FavortItem();
        like.setDisplayId(post.id);
        like.setFromUserId(fan.id);
        like.setToUserId(me.id);
        AtomicBoolean liked = new AtomicBoolean();
        // The like goes through the app's real request path; the callback sets liked only on
        // success, so a failed request leaves the wait below unmet.
        new CircleModel().addFavort(RuntimeEnvironment.getApplication(), like, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                liked.set(true);
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
        // Nothing continues until the like is stored, because the feed's new-message tip counts
        // it.
        waitFor(liked::get);

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2).performClick();
        Intent[] next = new Intent[1];
        // Clicks again on each check until an activity start is recorded; the one-element array
        // lets the lambda pass the intent out.
        waitFor(() -> {
            main.findViewById(R.id.rl_jianghu).performClick();
            return (next[0] = shadowOf(main).getNextStartedActivity()) != null;
        });
        CommunitiActivity feed = Robolectric.buildActivity(CommunitiActivity.class, next[0]).setup().get();
        // The tip counts the single like added above, hence 1.
        waitFor(() -> shownText(feed.getWindow().getDecorView(), "1条新消息") != null);
        shownText(feed.getWindow().getDecorView(), "1条新消息").performClick();

        UnreadCommentListAcitivy notices = Robolectric.buildActivity(UnreadCommentListAcitivy.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        RecyclerView list = notices.findViewById(R.id.unread_recycler);
        waitFor(() -> shownText(list, "粉丝") != null);
        // The only notice, the fan's like, is child 0.
        list.getChildAt(0).performClick();

        SingleCircleActivity detail = Robolectric.buildActivity(SingleCircleActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        RecyclerView rv = ((SuperRecyclerView) detail.findViewById(R.id.recyclerView)).getRecyclerView();
        waitFor(() -> CommunityTestHelper.frames() && rv.findViewHolderForAdapterPosition(0) != null && shownText(rv, "求点评") != null);
        // Position 0 of the detail list holds the post itself.
        CircleViewHolder holder = (CircleViewHolder) rv.findViewHolderForAdapterPosition(0);
        assertEquals(true, holder.favortListTv.getText().toString().contains("粉丝"));
        ((ViewGroup) holder.snsPopupWindow.getContentView()).getChildAt(1).performClick();
        ((EditText) detail.findViewById(R.id.circleEt)).setText("谢谢支持");
        // Sending must post the comment: the server's discuss list must reach one entry and the
        // holder's comment list one child.
        detail.findViewById(R.id.sendIv).performClick();
        waitFor(() -> CommunityTestHelper.frames() && post.discuss.size() == 1 && ((CircleViewHolder) rv.findViewHolderForAdapterPosition(0)).commentList.getChildCount() == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.editTextBodyLl).getVisibility());
    }
}
