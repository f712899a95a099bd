/*
 * Keeps a process-wide map from each account to its latest OnlineState. It is written through the
 * package-private cacheOnlineState, which OnlineStateEventManager's observer calls, and read
 * through getOnlineState. Both methods lock on the class.
 */
package com.lanratra.sdyijiaoliao.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 订阅到的用户在线状态。没有记录表示离线。
 */
public class OnlineStateEventCache {

    private static final Map<String, OnlineState> onlineStates = new HashMap<>();

    public static synchronized OnlineState getOnlineState(String account) {
        return onlineStates.get(account);
    }

    static synchronized void cacheOnlineState(String account, OnlineState state) {
        // A null state removes the entry, so getOnlineState then returns null, as it does for an
        // account never seen.
        if (state == null) {
            onlineStates.remove(account);
        } else {
            onlineStates.put(account, state);
        }
    }
}
