/*
 * Turns attachment JSON into objects for both wire layouts, and unlike CustomAttachParser it keeps
 * unknown types. Sticker, SnapChat, RTS and RecmmandProject read the nested data object and return
 * at once. RedPacket, GroupTip, ShareJlProjectAndPerson and all other types parse the whole
 * top-level object after the switch. packData serialises a flat object with no envelope.
 */
package com.lanratra.sdyijiaoliao.view.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 * 用于将消息内容(json字符串)转化为消息附件对象
 */
public class ShareJlProjectAndPersonCustomAttachParser implements MsgAttachmentParser{

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        BaseMsgAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);

            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    attachment.fromJson(object.getJSONObject(KEY_DATA));
                    return attachment;
                case CustomAttachmentType.SnapChat:
                    JSONObject data = object.getJSONObject(KEY_DATA);
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    attachment.fromJson(object.getJSONObject(KEY_DATA));
                    return attachment;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.GroupTip:
                    attachment = new GroupTipAttachment();
                    break;
                case CustomAttachmentType.ShareJlProjectAndPerson:
                    attachment = new ShareJlProjectAndPersonAttachment();
                    break;
                case CustomAttachmentType.RecmmandProject:
                    attachment = new ProjectRCMAttachment();
                    attachment.fromJson(object.getJSONObject(KEY_DATA));
                    return attachment;
                // Any other type, 6 included, becomes a DefaultCustomAttachment holding the raw
                // object, so a readable integer type never yields null.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            // The flat types get the entire object, so for {"type":8,"msg":"m",...}
            // GroupTipAttachment reads msg from the top level rather than from data.
            attachment.fromJson(JSON.parseObject(json));

        } catch (Exception e) {

        }
        // After an exception, the attachment is returned as far as it was filled, or null if
        // parsing the text or reading type failed.
        return attachment;
    }

    public static String packData(JSONObject data) {


        return data.toJSONString();
    }
}
