// Stand-in for the IM cloud SDK's MsgService: in-memory, no cloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.RequestFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Messages kept on this device, and the recent contacts and unread counts made from them.
 */
public interface MsgService {

    /**
     * Sends the message (it is kept with status success, or fail when nobody is logged in),
     * updates its session's recent contact and tells the MsgServiceObserve observers.
     */
    RequestFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Keeps the message on this device without sending it; notify tells the observers.
     */
    RequestFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /**
     * As saveMessageToLocal, with the message's time set to time.
     */
    RequestFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    /**
     * The kept messages with those uuids, in the order asked (unknown uuids are skipped).
     */
    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /**
     * A session's latest limit messages (all when limit <= 0), oldest first.
     */
    List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType, int limit);

    /**
     * Recent contacts, the latest first.
     */
    List<RecentContact> queryRecentContactsBlock();

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /**
     * The session on screen: messages received for it add no unread count and no notification.
     * A null account means none.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /**
     * The parser that rebuilds custom attachments from their JSON.
     */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
