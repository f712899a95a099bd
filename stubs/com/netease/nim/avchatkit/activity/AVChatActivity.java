// Stand-in for the call kit's one-to-one call screen (a device): see CallActivityBase.
package com.netease.nim.avchatkit.activity;

import com.netease.nim.avchatkit.common.activity.CallActivityBase;

public class AVChatActivity extends CallActivityBase {
}
