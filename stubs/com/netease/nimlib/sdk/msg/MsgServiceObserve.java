// Stand-in for the IM cloud SDK's message observers: in-memory, no cloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {

    /**
     * Every message that enters the store with notice: sent, received, or saved with notify.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /**
     * Recent contacts that changed (new message or unread count).
     */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    /**
     * Custom notifications pushed to the logged-in account.
     */
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
