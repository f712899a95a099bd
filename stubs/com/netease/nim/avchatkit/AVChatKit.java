// Stand-in for the call kit's entry point (video calls need a camera, a microphone and the call
// cloud): keeps what the app hands in and opens the stand-in call screens.
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.netease.nim.avchatkit.common.activity.CallActivityBase;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.avchatkit.teamavchat.activity.CompanyChatActivity;

public class AVChatKit {

    private static AVChatOptions avChatOptions = new AVChatOptions();

    private static IUserInfoProvider userInfoProvider;

    private static ITeamDataProvider teamDataProvider;

    private static final SparseArray<Notification> notifications = new SparseArray<>();

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    public static ITeamDataProvider getTeamDataProvider() {
        return teamDataProvider;
    }

    /**
     * Notifications shown by the call screens, by notification id.
     */
    public static SparseArray<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Joins a company room with roomCount seats.
     */
    public static void outgoingCompanyChat(Context context, String roomId, int roomCount) {
        Intent intent = new Intent(context, CompanyChatActivity.class);
        intent.putExtra(CallActivityBase.EXTRA_ROOM_ID, roomId);
        intent.putExtra(CallActivityBase.EXTRA_ROOM_COUNT, roomCount);
        start(context, intent);
    }

    /**
     * Joins the room of a booked hour; the call ends by itself after remainingMillis.
     */
    public static void outgoingCompanyChatAppointment(Context context, String roomId, long remainingMillis, String appointId) {
        Intent intent = new Intent(context, CompanyChatActivity.class);
        intent.putExtra(CallActivityBase.EXTRA_ROOM_ID, roomId);
        intent.putExtra(CompanyChatActivity.EXTRA_REMAINING_MILLIS, remainingMillis);
        intent.putExtra(CompanyChatActivity.EXTRA_APPOINT_ID, appointId);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
