/*
 * Camera action for the message input panel. After PickImageAction delivers the captured file,
 * onPicked builds an image message and sends it into the current session.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 拍照
 */
public class TakePhotoAction extends PickImageAction {

    public TakePhotoAction() {
        super(R.drawable.message_plus_camera, R.string.input_panel_camera, true);
    }

    @Override
    protected void onPicked(File file) {
        // Chat rooms need ChatRoomMessageBuilder. Any other session, including one with no
        // container set, gets a plain image message typed by getSessionType, and the file name
        // serves as the display name.
        IMMessage message = getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom ?
                ChatRoomMessageBuilder.createChatRoomImageMessage(
                        getAccount(),
                        file,
                        file.getName()
                ) :
                MessageBuilder.createImageMessage(
                        getAccount(),
                        getSessionType(),
                        file,
                        file.getName()
                );

        sendMessage(message);
    }


}
