// Part of the IM UI-kit stand-in: the app's hook for a tap on the read tip under a team message it sent.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgAckTipListener {

    void onAckTipClick(Context context, IMMessage message);
}
