// Stand-in for the IM cloud SDK's MsgTypeEnum: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(0),
    image(1),
    file(2),
    tip(3),
    custom(4);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with that value; null for an unknown value.
     */
    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
