/*
 * Common base for the app's screens. onCreate registers the screen with both activity managers and
 * EventBus, and onDestroy undoes each of those registrations. onResume records the screen in
 * BackgroundCache every time it comes back to the front. A sticky UserLevelRoomModel event makes
 * any subclass send a request to the server with the user id, room id and appoint id, unless the
 * current back-task activity is a CompanyChatActivity.
 */
package com.lanratra.sdyijiaoliao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nim.avchatkit.teamavchat.BackgroundCache;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;
import com.netease.nim.avchatkit.teamavchat.activity.UserLevelRoomModel;
import com.netease.nim.avchatkit.util.JLActivityManager;
import com.netease.nim.uikit.common.activity.UI;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.SystemBarTintUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for app screens. It registers each screen with both activity managers until it is destroyed,
 * sets the status bar, and subscribes to EventBus for its whole lifetime.
 */
public class BaseActivity extends UI {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JLActivityManager.addActivity(this);
        com.lanratra.sdyijiaoliao.utils.JLActivityManager.addActivity(this);
        SystemBarTintUtils.getStatusBarLightMode(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.main_backgroudcolor));
        // Registering runs last, after the window is set up. Because the subscriber below is
        // sticky, registering at once delivers any UserLevelRoomModel that was posted before this
        // screen existed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackgroundCache.setBackgroundActivity(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JLActivityManager.removeActivity(this);
        com.lanratra.sdyijiaoliao.utils.JLActivityManager.removeActivity(this);
        // This must pair with the register call in onCreate. Without it, EventBus keeps a
        // reference to the destroyed screen and keeps calling it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserLevelRoom(UserLevelRoomModel userLevelRoomModel) {
        // The request is only sent when both the room id and the appoint id are non-empty.
        if (!TextUtils.isEmpty(userLevelRoomModel.getRoomId()) && !TextUtils.isEmpty(userLevelRoomModel.getAppointId())) {
            // No request is sent while a CompanyChatActivity is the current back-task activity. In
            // every other case, including when there is no back-task activity (null), the request
            // goes out.
            if (JLActivityManager.getCurrentBackTaskActivity() == null || !(JLActivityManager.getCurrentBackTaskActivity() instanceof CompanyChatActivity)) {
                String userId = Utils.getUserId(this);
                Map<String, String> params = new HashMap<>();    //请求参数
                params.put("userId", userId);
                params.put("wyRoomId", userLevelRoomModel.getRoomId());
                params.put("appointId", userLevelRoomModel.getAppointId());
                // Both callbacks are empty, so the result of the request is ignored whether it
                // succeeds or fails.
                RequestManager.getInstance(this).requestAsyn(this, "sdyk-chat/OutAppointmentRoom/v304/outOfAppointRoom.shtml", 2, params, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                    }
                });
            }
        }
        // This runs even when the checks above skip the request. It clears every sticky event of
        // every type, so screens created later do not receive this model again.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
