// Stand-in for the IM cloud SDK's AVChatType: in-memory, no cloud.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    VIDEO
}
