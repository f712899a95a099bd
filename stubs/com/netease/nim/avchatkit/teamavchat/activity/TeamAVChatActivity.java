// Stand-in for the call kit's team call screen (a device): see CallActivityBase.
package com.netease.nim.avchatkit.teamavchat.activity;

import com.netease.nim.avchatkit.common.activity.CallActivityBase;

public class TeamAVChatActivity extends CallActivityBase {
}
