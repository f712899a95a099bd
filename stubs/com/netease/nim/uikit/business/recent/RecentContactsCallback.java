// Stand-in for the IM UI kit's RecentContactsCallback, written from this project's callers.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** Digest of a custom message; null lets the list show its own. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** Digest of a tip message; null lets the list show its own. */
    String getDigestOfTipMsg(RecentContact recent);
}
