// Stand-in for the IM cloud SDK's AVChatManager: in-memory rooms, no cloud, no audio or video.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;

import java.util.HashSet;
import java.util.Set;

public class AVChatManager {

    /** Failure codes handed to AVChatCallback.onFailed. */
    private static final int CODE_BAD_NAME = 414;
    private static final int CODE_ROOM_EXISTS = 417;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Set<String> rooms = new HashSet<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a room by name; fails for an empty name or one already taken. The callback runs on
     * the main thread.
     */
    public void createRoom(String roomName, String extraMessage, final AVChatCallback<AVChatChannelInfo> callback) {
        final AVChatChannelInfo room;
        final int code;
        synchronized (this) {
            if (TextUtils.isEmpty(roomName)) {
                room = null;
                code = CODE_BAD_NAME;
            } else if (rooms.contains(roomName)) {
                room = null;
                code = CODE_ROOM_EXISTS;
            } else {
                room = new AVChatChannelInfo();
                rooms.add(roomName);
                code = 0;
            }
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (room != null) {
                    callback.onSuccess(room);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
