/*
 * Abstract root for the app's message attachments, so both parsers can call fromJson on any
 * subtype; the default fromJson ignores its input.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基础类
 * */

public abstract class BaseMsgAttachment implements MsgAttachment {

    BaseMsgAttachment() {
    }

    /**
     * 解析附件内容
     *
     * @param data
     */
    protected void fromJson(JSONObject data) {
    }

}
