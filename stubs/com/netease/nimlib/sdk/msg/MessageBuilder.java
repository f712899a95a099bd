// Stand-in for the IM cloud SDK's MessageBuilder: in-memory, no cloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.c_2;
import com.netease.nimlib.q.a;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.t.p;

import java.io.File;

/**
 * Makes outgoing messages from this account, stamped now and marked sending.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return create(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        // The attachment is a plain FileAttachment holding only the path, size, display name and
        // extension, so an image message here carries no picture size; the SDK builds an
        // ImageAttachment for image messages and fills in the width and height.
        return create(sessionId, sessionType, MsgTypeEnum.image, "", fileAttachment(file, displayName));
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return create(sessionId, sessionType, MsgTypeEnum.file, "", fileAttachment(file, displayName));
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip, "", null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
        message.setConfig(config);
        return message;
    }

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                    String content, MsgAttachment attachment) {
        a message = new a();
        message.a(p.a());
        message.a(type.getValue());
        message.b(sessionId);
        message.a(sessionType);
        message.setFromAccount(c_2.k());
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        message.setContent(content);
        message.setAttachment(attachment);
        message.b(System.currentTimeMillis());
        return message;
    }

    private static FileAttachment fileAttachment(File file, String displayName) {
        FileAttachment attachment = new FileAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        attachment.setExtension(dot < 0 ? "" : displayName.substring(dot + 1));
        return attachment;
    }
}
