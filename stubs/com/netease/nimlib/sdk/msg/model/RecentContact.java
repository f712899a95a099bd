// Stand-in for the IM cloud SDK's RecentContact: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One session in the recent list: its latest message and its unread count.
 */
public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    /** The uuid of the session's latest message. */
    String getRecentMessageId();

    int getUnreadCount();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    MsgAttachment getAttachment();

    long getTime();
}
