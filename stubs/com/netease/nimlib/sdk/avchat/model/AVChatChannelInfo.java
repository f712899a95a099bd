// Stand-in for the IM cloud SDK's AVChatChannelInfo: in-memory, no cloud.
package com.netease.nimlib.sdk.avchat.model;

/**
 * A multi-party call room that was created.
 */
public class AVChatChannelInfo {
}
