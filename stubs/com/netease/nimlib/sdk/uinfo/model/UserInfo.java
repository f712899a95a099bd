// Stand-in for the IM cloud SDK's UserInfo: in-memory, no cloud.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {

    String getAccount();

    String getName();

    String getAvatar();
}
