// Stand-in for the IM cloud SDK's ChatRoomMessageBuilder: in-memory, no cloud.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ChatRoomMessageBuilder {

    /**
     * Returns a plain IMMessage built by MessageBuilder, with its session type set to ChatRoom and
     * the room id as its session id, where the SDK's builder returns a ChatRoomMessage.
     */
    public static IMMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        return MessageBuilder.createImageMessage(roomId, SessionTypeEnum.ChatRoom, file, displayName);
    }
}
