/*
 * Holds a static clear hook whose body does nothing when called.
 */
package com.lanratra.sdyijiaoliao.redpacket;

/**
 * 红包功能（本应用未开通红包，注销时无需清理）
 */
public class NIMRedPacketClient {

    public static void clear() {
    }
}
