/*
 * Gives the IM SDK the notification text and payload for outgoing messages. Only the share and
 * group-tip attachments get fixed text. Every message gets a payload whose keys match those
 * DemoMixPushMessageHandler checks when the notification is tapped.
 */
package com.lanratra.sdyijiaoliao.mixpush;

import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanratra.sdyijiaoliao.DemoCache;
import com.lanratra.sdyijiaoliao.view.session.extension.GroupTipAttachment;
import com.lanratra.sdyijiaoliao.view.session.extension.ShareJlProjectAndPersonAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * 发出消息的推送文案和推送附带内容。自定义消息给出简短文案，payload带上会话信息，点击推送时据此打开会话。
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    public static final String KEY_SESSION_ID = "sessionID";
    public static final String KEY_SESSION_TYPE = "sessionType";

    @Override
    public String getPushContent(IMMessage message) {
        // Checked in order; a message with neither attachment class, or no attachment, falls
        // through to null.
        if (message.getAttachment() instanceof ShareJlProjectAndPersonAttachment) {
            return "[分享]";
        }
        if (message.getAttachment() instanceof GroupTipAttachment) {
            return "[群提示]";
        }
        // null表示使用默认推送文案
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // The session type is stored as the enum's value, not its name, so the receiving side can
        // map it back.
        payload.put(KEY_SESSION_TYPE, message.getSessionType().getValue());
        // 对方收到推送后要打开的会话：单聊是发送方（自己）的账号，群聊是群id
        payload.put(KEY_SESSION_ID, message.getSessionType() == SessionTypeEnum.P2P ? DemoCache.getAccount() : message.getSessionId());
        return payload;
    }
}
