// Stand-in for the IM cloud SDK's user info service: in-memory, no cloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserService {

    /** The user kept by ImStore.putUserInfo, or null. */
    UserInfo getUserInfo(String account);
}
