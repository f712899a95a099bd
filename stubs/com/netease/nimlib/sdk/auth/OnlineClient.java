// Stand-in for the IM cloud SDK's OnlineClient: in-memory, no cloud.
package com.netease.nimlib.sdk.auth;

/**
 * Another client logged in to the same account.
 */
public class OnlineClient {

    private final int clientType;
    private final String customTag;

    public OnlineClient(int clientType, String customTag) {
        this.clientType = clientType;
        this.customTag = customTag;
    }

    /** One of the ClientType constants. */
    public int getClientType() {
        return clientType;
    }

    public String getCustomTag() {
        return customTag;
    }
}
