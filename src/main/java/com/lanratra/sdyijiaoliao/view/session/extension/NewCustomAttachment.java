/*
 * Base for attachments in the flat format, where packData returns the complete top-level object.
 * toJson serialises that object without an envelope, so each subclass must write its own type key.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

public abstract class NewCustomAttachment extends BaseMsgAttachment {

    NewCustomAttachment() {
    }

    @Override
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * 解析附件内容
     *
     * @param data
     */
    protected abstract void parseData(JSONObject data);

    @Override
    public String toJson(boolean send) {
        return ShareJlProjectAndPersonCustomAttachParser.packData(packData());
    }

    /**
     * 组装附件内容
     *
     * @return
     */
    protected abstract JSONObject packData();
}
