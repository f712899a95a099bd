// Stand-in for the IM cloud SDK's SystemMessageService: in-memory, no cloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * System messages (ImStore.receiveSystemMessage), the latest first.
 */
public interface SystemMessageService {

    List<SystemMessage> querySystemMessagesBlock(int offset, int limit);

    int querySystemMessageUnreadCountBlock();

    void resetSystemMessageUnreadCount();

    /** Marks the message with this id (e.g. ignored). */
    void setSystemMessageStatus(long messageId, SystemMessageStatus status);
}
