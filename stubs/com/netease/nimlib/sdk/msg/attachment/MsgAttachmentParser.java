// Stand-in for the IM cloud SDK's MsgAttachmentParser: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Rebuilds a custom message's attachment from its JSON (MsgService.registerCustomAttachmentParser).
 */
public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}
