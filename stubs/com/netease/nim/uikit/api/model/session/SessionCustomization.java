// Stand-in for the IM UI kit's session customisation (what a chat screen offers), written from this
// project's callers: the "+" panel actions of a P2P or team chat.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {

    /** The actions of the chat screen's "+" panel, in panel order. */
    public ArrayList<BaseAction> actions = new ArrayList<>();
}
