// Stand-in for the IM cloud SDK's AuthServiceObserver: in-memory, no cloud.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public interface AuthServiceObserver {

    /** register true adds the observer, false removes it. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    /** Gets the other clients logged in to the same account (an empty list when none). */
    void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register);
}
