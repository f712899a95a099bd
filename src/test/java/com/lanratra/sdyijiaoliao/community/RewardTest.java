/*
 * Tips a post from the wallet across three screens. The feed's tip button starts DashangAcitivity;
 * choosing an amount and posting starts PayDashangActivit for a result; paying from the balance
 * closes it with DashangAcitivity.CLOSE. Balances are checked on the server: 8 minus 5 leaves 3
 * for the tipper, and the author gains 5. The result is then fed back into the tip screen, which
 * must list one tipper and show "打赏：5.00". A second payment runs while the account-info request
 * fails and must still succeed.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratra.backend.BackendServer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A post open to rewards is tipped 5 yuan from the wallet; the tip shows under the post's rewards. */
@Config(qualifiers = "w360dp-h640dp")
public class RewardTest extends AppTestBase {

    @Test
    public void tipsFromWallet() throws Exception {
        User me = CommunityTestHelper.login(server, "打赏人");
        // A start balance of 8.0; the 5.0 tip leaves 3.0, as checked below.
        server.market.wallet.put(me.id, 8.0);
        User author = CommunityTestHelper.user(server, "写手");
        CirclePaths.Post post = CommunityTestHelper.circle(server).post(author.id, 2, "值得打赏", "", "1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunitiActivity.class)
                .putExtra("unreadCount", 0).putExtra("unreadMsg", new ArrayList<DisplayNotices>());
        CommunitiActivity feed = Robolectric.buildActivity(CommunitiActivity.class, open).setup().get();
        RecyclerView rv = ((SuperRecyclerView) feed.findViewById(R.id.recyclerView)).getRecyclerView();
        // Adapter position 1 holds the post under test, and the test waits for its holder before
        // clicking its tip button.
        waitFor(() -> CommunityTestHelper.frames() && rv.findViewHolderForAdapterPosition(1) != null);
        ((CircleViewHolder) rv.findViewHolderForAdapterPosition(1)).im_dashang.performClick();

        ActivityController<DashangAcitivity> tipping = Robolectric.buildActivity(DashangAcitivity.class,
                shadowOf(feed).getNextStartedActivity()).setup();
        DashangAcitivity dashang = tipping.get();
        assertEquals("打赏：写手", ((TextView) dashang.findViewById(R.id.tv_person_name)).getText().toString());
        // btn_dashang_type3 is the amount button that must charge 5, as the balances asserted
        // below show.
        dashang.findViewById(R.id.btn_dashang_type3).performClick();
        dashang.findViewById(R.id.btn_post_dashang).performClick();
        // The pay screen is started for a result; its intent is kept to build the pay screen twice
        // and to send the result back later.
        ShadowActivity.IntentForResult payIntent = shadowOf(dashang).getNextStartedActivityForResult();

        PayDashangActivit pay = Robolectric.buildActivity(PayDashangActivit.class, payIntent.intent).setup().get();
        // Waits until the balance label shows the 8.00 start balance, that is, until the account
        // reply has arrived.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_charge_by_yue)).getText().toString().contains("8.00"));
        Thread.sleep(300); // the screen asks for the account twice (base screen and tip screen); let both answer
        waitFor(() -> true);
        pay.findViewById(R.id.ll_yue_pay).performClick();
        pay.findViewById(R.id.btn_confrim).performClick();
        waitFor(pay::isFinishing);
        // CLOSE is the result code the pay screen finishes with after a paid tip.
        assertEquals(DashangAcitivity.CLOSE, shadowOf(pay).getResultCode());
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3.0, server.market.balance(me.id), 0.001);
        assertEquals(5.0, server.market.balance(author.id), 0.001);

        // Pausing before receiveResult and resuming after matches the order in which a returning
        // result reaches an activity, so both the tip screen's result handling and its resume run.
        tipping.pause();
        shadowOf(dashang).receiveResult(payIntent.intent, DashangAcitivity.CLOSE, null);
        tipping.resume();
        RecyclerView tippers = dashang.findViewById(R.id.rcl_dashanglist);
        waitFor(() -> CommunityTestHelper.frames() && tippers.getAdapter().getItemCount() == 1
                && "打赏：5.00".contentEquals(((TextView) dashang.findViewById(R.id.tv_dashang_price)).getText()));
        assertEquals(View.VISIBLE, dashang.findViewById(R.id.tv_dashang_price).getVisibility());

        // with the account request failing, the wallet tip goes by the order's own reply
        server.market.wallet.put(me.id, 5.0);
        // Every account-info request from here on fails with 系统繁忙, so the pay screen cannot read
        // the balance.
        server.on("sdyk-user/auth/findUserAccountInfo/v304/findUserAccountInfo.shtml", req -> {
            throw new BackendServer.Fail("系统繁忙");
        });
        PayDashangActivit again = Robolectric.buildActivity(PayDashangActivit.class, payIntent.intent).setup().get();
        waitForReplies();
        again.findViewById(R.id.ll_yue_pay).performClick();
        again.findViewById(R.id.btn_confrim).performClick();
        waitFor(again::isFinishing);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // The author's balance goes from 5 to 10, which shows that the second tip went through.
        assertEquals(10.0, server.market.balance(author.id), 0.001);
    }
}
