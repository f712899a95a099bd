// Stand-in for the IM cloud SDK's MsgAttachment: in-memory, no cloud.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * What a non-text message carries.
 */
public interface MsgAttachment {

    /**
     * The attachment as JSON. send true gives the form that travels to the peer (no local
     * paths), false the form kept on this device.
     */
    String toJson(boolean send);
}
