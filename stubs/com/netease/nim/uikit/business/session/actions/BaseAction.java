// Stand-in for the IM UI kit's BaseAction (one button of the chat screen's "+" panel), written from this
// project's callers.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    private transient Container container;
    /** Place in the panel; -1 while the action is in no panel. */
    private int index = -1;

    /** Contract status of a project team chat ("noContract", "toBeSign", ...), set by NimUIKitImpl. */
    public String status;
    /** Contract id of a project team chat, set by NimUIKitImpl. */
    public String contractId;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    /**
     * Result of an activity this action started with makeRequestCode; requestCode is the action's own
     * code (the low 8 bits).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Activity getActivity() {
        return container == null ? null : container.activity;
    }

    public String getAccount() {
        return container == null ? null : container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container == null ? null : container.sessionType;
    }

    /**
     * A request code for startActivityForResult: the panel place in the high bits, the action's own
     * code in the low 8 bits (the chat screen routes the result by the high bits).
     */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    /** Sends the message into this action's chat. */
    protected void sendMessage(IMMessage message) {
        if (getActivity() instanceof MessageActivity) {
            ((MessageActivity) getActivity()).sendMessage(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }
}
