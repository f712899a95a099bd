// Product bean kept beside the UI-kit stand-in (package named by its callers): a party of the group message (customdefmodel.GroupInfo).
package com.netease.nim.uikit.customdefmodel;

public class User {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
