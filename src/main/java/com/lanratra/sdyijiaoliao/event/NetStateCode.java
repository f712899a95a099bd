/*
 * Maps the net_state number from an online-state event to a display label. getNetStateCode turns
 * any unlisted number into Unknown, whose empty text makes getOnlineClientContent leave the
 * network out. For example, 2 gives "4G" and 9 gives Unknown.
 */
package com.lanratra.sdyijiaoliao.event;

/**
 * 在线用户所用的网络
 */
public enum NetStateCode {
    Unknown(0, ""),
    Wifi(1, "WiFi"),
    G4(2, "4G"),
    G3(3, "3G"),
    G2(4, "2G");

    private final int value;
    private final String text;

    NetStateCode(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Unknown;
    }
}
