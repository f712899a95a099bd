/*
 * Base for attachments sent in the envelope format: the type fixed at construction becomes the
 * envelope's type, and the subclass's packData becomes its data. fromJson skips parsing on null
 * data, so subclasses may assume a non-null object.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;

public abstract class CustomAttachment extends BaseMsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    @Override
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * 解析附件内容
     * @param data
     */
    protected abstract void parseData(JSONObject data);

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    /**
     * 组装附件内容
     * @return
     */
    protected abstract JSONObject packData();

    public int getType() {
        return type;
    }
}
