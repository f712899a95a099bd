// Stand-in for the IM cloud SDK's system message observers: in-memory, no cloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;

public interface SystemMessageObserver {

    /** Gets the system messages' unread count whenever it changes. */
    void observeUnreadCountChange(Observer<Integer> observer, boolean register);
}
