/*
 * Immutable snapshot of one user's online state: the client value plus network and presence codes.
 * It can be built from the enum codes directly or from raw integers converted through each enum's
 * lookup method.
 */
package com.lanratra.sdyijiaoliao.event;

/**
 * 聚合后的用户在线状态
 */
public class OnlineState {
    // 用户在线端
    private int onlineClient;
    // 用户网络标识
    private NetStateCode netState;
    // 用户在线状态
    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient, NetStateCode netState, OnlineStateCode onlineState) {
        this.onlineClient = onlineClient;
        this.netState = netState;
        this.onlineState = onlineState;
    }

    /**
     * Converts raw integer values through each code type's lookup method, so whatever those return
     * for an unknown value is stored unchanged.
     */
    public OnlineState(int onlineClient, int netStateValue, int onlineStateValue) {
        this.onlineClient = onlineClient;
        this.netState = NetStateCode.getNetStateCode(netStateValue);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineStateValue);
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public NetStateCode getNetState() {
        return netState;
    }
}
