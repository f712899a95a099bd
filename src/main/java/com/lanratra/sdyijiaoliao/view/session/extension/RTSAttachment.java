/*
 * Envelope attachment of type 4 whose only payload is one byte, stored in data under the key flag;
 * the no-argument constructor leaves it at 0.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

public class RTSAttachment extends CustomAttachment {

    private byte flag = 0x00;

    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }

    public RTSAttachment(byte flag) {
        this();
        this.flag = flag;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("flag", flag);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        flag = data.getByte("flag");
    }

    public byte getFlag() {
        return flag;
    }

    /**
     * Always returns null; no text content is kept.
     */
    public String getContent() {
        return null;
    }
}
