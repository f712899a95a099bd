// Stand-in for the IM cloud SDK's message object (an internal type): in-memory, no cloud.
package com.netease.nimlib.q;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * The one IMMessage implementation; MessageBuilder makes these.
 */
public class a implements IMMessage {

    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private int msgType;
    private String fromAccount;
    private MsgDirectionEnum direct;
    private MsgStatusEnum status;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;

    /** Sets the uuid. */
    public void a(String uuid) {
        this.uuid = uuid;
    }

    /** Sets the message type by its MsgTypeEnum value. */
    public void a(int msgType) {
        this.msgType = msgType;
    }

    /** Sets the session id. */
    public void b(String sessionId) {
        this.sessionId = sessionId;
    }

    public void a(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    /** Sets the time, in milliseconds. */
    public void b(long time) {
        this.time = time;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.typeOfValue(msgType);
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
