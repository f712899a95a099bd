// Stand-in for the IM UI kit's user-info provider (NimUIKit.getUserInfoProvider()), written from this
// project's callers.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoProvider {

    /**
     * The SDK's user info, or (for an account it does not know) one named after the account.
     */
    public UserInfo getUserInfo(final String account) {
        UserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            return info;
        }
        return new UserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return account;
            }

            @Override
            public String getAvatar() {
                return null;
            }
        };
    }
}
