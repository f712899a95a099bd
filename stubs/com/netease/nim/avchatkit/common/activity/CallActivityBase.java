// Stand-in for the call kit's call screens (a video call needs a camera, a microphone and the
// call cloud): shows the room and who sits in it, and hangs up. While open it is the screen the
// app brings back when it returns to the foreground (JLActivityManager's back task).
package com.netease.nim.avchatkit.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.util.ScreenUtil;
import com.netease.nim.avchatkit.teamavchat.adapter.CompanyAVChatAdapter;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.nim.avchatkit.util.JLActivityManager;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

public abstract class CallActivityBase extends Activity {

    public static final String EXTRA_ROOM_ID = "roomId";

    public static final String EXTRA_ROOM_COUNT = "roomCount";

    /**
     * Height of the title and the hang-up bar (avchat_stub_call), left out of the tiles' share.
     */
    private static final int SETTING_HEIGHT_DP = 120;

    protected String roomId;

    protected TextView timeText;

    protected final List<TeamAVChatItem> seats = new ArrayList<>();

    private CompanyAVChatAdapter adapter;

    private boolean hungUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avchat_stub_call);
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        int roomCount = Math.max(1, getIntent().getIntExtra(EXTRA_ROOM_COUNT, 1));
        // Only this device is in the call: my tile, then the free seats.
        seats.add(new TeamAVChatItem(1, roomId, NimUIKit.getAccount()));
        for (int i = 1; i < roomCount; i++) {
            seats.add(new TeamAVChatItem(2, roomId, null));
        }
        ((TextView) findViewById(R.id.avchat_stub_title)).setText(getString(R.string.avchat_stub_room, roomId));
        timeText = (TextView) findViewById(R.id.avchat_stub_time);
        final RecyclerView members = (RecyclerView) findViewById(R.id.avchat_stub_members);
        members.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyAVChatAdapter(this, members, seats, roomCount, ScreenUtil.dip2px(SETTING_HEIGHT_DP));
        members.setAdapter(adapter);
        members.post(new Runnable() {
            @Override
            public void run() {
                // Sizes the tiles once they are bound, as a video surface would be set up.
                for (TeamAVChatItem seat : seats) {
                    if (seat.type == 1) {
                        adapter.getViewHolderSurfaceView(seat);
                    }
                }
            }
        });
        findViewById(R.id.avchat_stub_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        JLActivityManager.setBackTaskActivity(this);
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    /**
     * The app went to the background while this call is open; the call goes on.
     */
    public void onMoveToBack() {
    }

    protected void hangUp() {
        if (hungUp) {
            return;
        }
        hungUp = true;
        releaseBackTask();
        onHangUp();
        finish();
    }

    /**
     * Runs once, when the call ends, after the screen stopped being the back task.
     */
    protected void onHangUp() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBackTask();
    }

    private void releaseBackTask() {
        if (JLActivityManager.getCurrentBackTaskActivity() == this) {
            JLActivityManager.setBackTaskActivity(null);
        }
    }
}
