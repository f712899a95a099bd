// Stand-in for the IM UI kit's push-content provider hook, written from this project's callers
// (SdyApplication hands one to NimUIKit.setCustomPushContentProvider).
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {

    /** Push text for a message sent from the chat screen (null: the default text). */
    String getPushContent(IMMessage message);

    /** Push payload for a message sent from the chat screen (may be null). */
    Map<String, Object> getPushPayload(IMMessage message);
}
