// Stand-in for the call kit's user info provider (the app implements it in SdyApplication).
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {

    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
