/*
 * Holds a red packet's id, title and greeting inside a custom message. parseData reads the three
 * strings from the message JSON, and packData writes them back under the same keys, so a packed
 * attachment parses back to the same values. The constructor fixes the type to RedPacket.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息：红包id、标题和祝福语
 */
public class RedPacketAttachment extends CustomAttachment {

    private static final String KEY_ID = "redPacketId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    private String redPacketId;
    private String title;
    private String content;

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Under fastjson a missing key gives null.
        redPacketId = data.getString(KEY_ID);
        title = data.getString(KEY_TITLE);
        content = data.getString(KEY_CONTENT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID, redPacketId);
        data.put(KEY_TITLE, title);
        data.put(KEY_CONTENT, content);
        return data;
    }
}
