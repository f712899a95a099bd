// Stand-in for the call kit's company-room call screen (a device): see CallActivityBase. While
// in the room it posts the heartbeat (CompanyRoomPingModel); a booked hour's call ends by itself
// when the hour is over. Leaving a booked room posts UserLevelRoomModel (the app tells the server)
// and CompanyFinishToFeedBackModel (the app asks for feedback).
package com.netease.nim.avchatkit.teamavchat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.activity.CallActivityBase;
import com.netease.nim.avchatkit.teamavchat.module.CompanyAVChatNotification;
import com.netease.nim.avchatkit.teamavchat.module.CompanyFinishToFeedBackModel;
import com.netease.nim.avchatkit.teamavchat.module.CompanyRoomPingModel;

import org.greenrobot.eventbus.EventBus;

public class CompanyChatActivity extends CallActivityBase {

    public static final String EXTRA_APPOINT_ID = "appointId";

    public static final String EXTRA_REMAINING_MILLIS = "remainingMillis";

    private static final long PING_INTERVAL_MILLIS = 30 * 1000;

    private final Handler handler = new Handler();

    private CompanyAVChatNotification notification;

    private String appointId;

    private long endsAt;

    private final Runnable ping = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new CompanyRoomPingModel());
            handler.postDelayed(this, PING_INTERVAL_MILLIS);
        }
    };

    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            long left = endsAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                hangUp();
                return;
            }
            timeText.setText(getString(R.string.avchat_stub_time_left, DateUtils.formatElapsedTime(left / 1000)));
            handler.postDelayed(this, Math.min(1000, left));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notification = new CompanyAVChatNotification(this);
        notification.init(roomId, roomId);
        appointId = getIntent().getStringExtra(EXTRA_APPOINT_ID);
        handler.post(ping);
        if (appointId != null) {
            endsAt = SystemClock.elapsedRealtime() + getIntent().getLongExtra(EXTRA_REMAINING_MILLIS, 0);
            handler.post(clock);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        notification.activeCallingNotification(false);
    }

    @Override
    public void onMoveToBack() {
        notification.activeCallingNotification(true);
    }

    @Override
    protected void onHangUp() {
        handler.removeCallbacksAndMessages(null);
        notification.activeCallingNotification(false);
        if (appointId != null) {
            EventBus.getDefault().postSticky(new UserLevelRoomModel(roomId, appointId));
            EventBus.getDefault().postSticky(new CompanyFinishToFeedBackModel());
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
