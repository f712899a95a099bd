// Product bean kept beside the UI-kit stand-in (package named by its callers): the team extension's partyBUser, read into sdyk.GroupInfo.
package com.netease.nim.uikit.api.model.sdyk;

public class PartyBUserEntity {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
