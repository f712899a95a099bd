// Stand-in for the IM cloud SDK's AuthService: in-memory, no cloud.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestFuture;

public interface AuthService {

    /**
     * Logs in as info's account. The callback gets info back.
     */
    RequestFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
