/*
 * Creates a multi-person audio/video room through the NIM AVChat manager under a random name,
 * tagged with a JSON extra that holds the kind and the call type. On success the listener gets
 * that name. onCompantStart also starts the outgoing company chat after notifying the caller. On
 * failure a toast is shown and the listener is not called.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.app.Activity;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;

import java.util.UUID;

/**
 * 创建多人音视频房间（陪伴室、预约房间），创建成功后把房间名交给调用方去加入
 */
public class TeamAVChatAction {

    public interface CreateRoomListener {
        void onCreateRoomSuccess(String roomId);
    }

    private final AVChatType avChatType;

    public TeamAVChatAction(AVChatType avChatType) {
        this.avChatType = avChatType;
    }

    /**
     * 创建预约陪伴房间
     */
    public void createRoom(Activity activity, CreateRoomListener listener) {
        create(activity, "appointment", listener);
    }

    /**
     * 创建楼层陪伴房间并进入视频，floorType：2 一楼，3 其他楼层（即座位数）
     */
    public void onCompantStart(final Activity activity, final int floorType, final CreateRoomListener listener) {
        // The kind is "floor" plus the number, e.g. floorType 3 gives "floor3".
        create(activity, "floor" + floorType, new CreateRoomListener() {
            @Override
            public void onCreateRoomSuccess(String roomId) {
                // The caller is told first, then the video call starts with the same room name and
                // floorType.
                listener.onCreateRoomSuccess(roomId);
                AVChatKit.outgoingCompanyChat(activity, roomId, floorType);
            }
        });
    }

    private void create(final Activity activity, String kind, final CreateRoomListener listener) {
        // A random UUID with its dashes removed gives a 32-character hex room name.
        final String roomName = UUID.randomUUID().toString().replace("-", "");
        // Built by concatenation, so kind and the enum's toString go in as they are, e.g.
        // {"kind":"appointment","type":"<avChatType>"}.
        String extra = "{\"kind\":\"" + kind + "\",\"type\":\"" + avChatType + "\"}";
        AVChatManager.getInstance().createRoom(roomName, extra, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo info) {
                // Reports the name generated locally, not any value read from info.
                listener.onCreateRoomSuccess(roomName);
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(activity, "创建房间失败，错误码：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(activity, "创建房间失败");
            }
        });
    }
}
