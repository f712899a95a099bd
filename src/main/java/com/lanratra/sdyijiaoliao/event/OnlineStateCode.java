/*
 * Maps the online_state number from an online-state event to the label appended after the client
 * name; for example, 1 gives "忙碌" and 2 gives "离开".
 */
package com.lanratra.sdyijiaoliao.event;

/**
 * 用户自定义的在线状态
 */
public enum OnlineStateCode {
    Online(0, "在线"),
    Busy(1, "忙碌"),
    Leave(2, "离开");

    private final int value;
    private final String text;

    OnlineStateCode(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Unknown values count as online.
     */
    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Online;
    }
}
