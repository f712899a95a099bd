/*
 * Takes a seat in a companion room and hangs up again. The room list must show four rows, and
 * tapping the first seat of the first row starts CompanyChatActivity. The server's room "1-1" then
 * holds my id at seat 1, with a call room id equal to the intent's EXTRA_ROOM_ID. Building the
 * call screen from that intent and pressing hang-up finishes it. Once the list screen comes back,
 * the room has no seats and an emptied call id.
 */
package com.lanratra.sdyijiaoliao.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanratra.backend.MainPaths;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.CompanyChattingActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.netease.nim.avchatkit.common.activity.CallActivityBase;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The companion rooms of a floor are listed; taking a free seat opens the video call, hanging up frees the seat. */
public class CompanionRoomTest extends AppTestBase {

    @Test
    public void takeSeatAndLeave() throws Exception {
        User me = MainTestHelper.login(server, "我");
        ActivityController<CompanyChattingActivity> page = Robolectric.buildActivity(CompanyChattingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyChattingActivity.class)).setup();
        RecyclerView rooms = ((SuperRecyclerView) page.get().findViewById(R.id.company_recycleview)).getRecyclerView();
        // Rows come from the server, so the test waits for the count instead of asserting it at
        // once.
        waitFor(() -> rooms.getChildCount() == 4);

        rooms.getChildAt(0).findViewById(R.id.company_room_item1).performClick();
        waitFor(() -> shadowOf(page.get()).peekNextStartedActivity() != null);
        Intent call = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(CompanyChatActivity.class.getName(), call.getComponent().getClassName());
        MainPaths.Room room = MainPaths.of(server).rooms.get("1-1");
        // The seat is written on the server only after the tap is handled, so it is waited for
        // before the call id is compared.
        waitFor(() -> me.id.equals(room.seats.get(1)));
        assertEquals(room.tRoomId, call.getStringExtra(CallActivityBase.EXTRA_ROOM_ID));
        assertEquals(2, call.getIntExtra(CallActivityBase.EXTRA_ROOM_COUNT, 0));
        assertEquals(me.id, room.seats.get(1));

        // The list is paused and stopped as if the call screen covered it, so the later restart,
        // start and resume run the path taken on return.
        page.pause().stop();
        CompanyChatActivity video = Robolectric.buildActivity(CompanyChatActivity.class, call).setup().get();
        video.findViewById(com.netease.nim.avchatkit.R.id.avchat_stub_hangup).performClick();
        assertTrue(video.isFinishing());
        page.restart().start().resume();
        waitFor(() -> room.seats.isEmpty());
        assertEquals("", room.tRoomId);
    }
}
