// Stand-in for the IM cloud SDK's ClientType: in-memory, no cloud.
package com.netease.nimlib.sdk.auth;

public final class ClientType {
    public static final int AOS = 1;
    public static final int iOS = 2;
    public static final int Windows = 4;
    public static final int Web = 16;
    public static final int MAC = 64;

    private ClientType() {
    }
}
