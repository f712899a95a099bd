/*
 * Turns enveloped attachment JSON of the form {"type":N,"data":{...}} into attachment objects, and
 * builds that envelope for CustomAttachment and SnapChatAttachment. parse reads type, picks a
 * subclass and then passes it the data sub-object through fromJson. packData is the inverse, used
 * on the sending side.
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
public class CustomAttachParser implements MsgAttachmentParser{

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            // Only GroupTip is given the whole top-level object; every other type gets the nested
            // data object, which is null when that key is absent.
            JSONObject data = type!=CustomAttachmentType.GroupTip ?
                    object.getJSONObject(KEY_DATA) : object;
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // SnapChat is built directly from data and returned without fromJson; a null
                    // data throws inside load, and parse then returns null.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.OpenedRedPacket:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                case CustomAttachmentType.GroupTip:

                    break;
                case CustomAttachmentType.RecmmandProject:
                    attachment = new ProjectRCMAttachment();
                    break;
                default:
                    break;
            }

            // Types that no case handles leave attachment null, so parse returns null for them.
            if (attachment != null) {
                attachment.fromJson(data);
            }

        } catch (Exception e) {

        }
        // On any exception, such as a missing type, the result is whatever attachment held at that
        // point. Example: {"type":10,"data":{"content":"x","teamid":"t"}} yields a
        // ProjectRCMAttachment with content x and teamId t.
        return attachment;
    }

    /**
     * Without data only the type is written, so packData(4, null) gives {"type":4}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
