/*
 * Holds the notice that a red packet was opened: sender and opener accounts, packet id and whether
 * it is used up. parseData and packData use the same four keys, so the data survives a round trip.
 * The constructor fixes the type to OpenedRedPacket.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包被领取的提示消息：发红包的人、领红包的人、红包id、是否已领完
 */
public class RedPacketOpenedAttachment extends CustomAttachment {

    private static final String KEY_SEND = "sendAccount";
    private static final String KEY_OPEN = "openAccount";
    private static final String KEY_ID = "redPacketId";
    private static final String KEY_DONE = "isGetDone";

    private String sendAccount;
    private String openAccount;
    private String redPacketId;
    private boolean isGetDone;

    public RedPacketOpenedAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        sendAccount = data.getString(KEY_SEND);
        openAccount = data.getString(KEY_OPEN);
        redPacketId = data.getString(KEY_ID);
        // getBooleanValue gives false for a missing key, while the string fields become null.
        isGetDone = data.getBooleanValue(KEY_DONE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_SEND, sendAccount);
        data.put(KEY_OPEN, openAccount);
        data.put(KEY_ID, redPacketId);
        data.put(KEY_DONE, isGetDone);
        return data;
    }
}
