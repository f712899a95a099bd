// Stand-in for the IM UI kit's NimUIKit (the kit's entry points), written from this project's callers.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.sdyk.ContractIsExistLinstner;
import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.MsgAckTipListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.c_2;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class NimUIKit {

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    /** The account set at login, else the account the SDK signed in with. */
    public static String getAccount() {
        return NimUIKitImpl.getAccount() != null ? NimUIKitImpl.getAccount() : c_2.k();
    }

    public static void logout() {
        NimUIKitImpl.logout();
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    /** Told when a user's avatar is tapped in the chat screen. */
    public static void setContactEventListener(ContactEventListener listener) {
        NimUIKitImpl.setContactEventListener(listener);
    }

    /** Told when the read tip under a team message I sent is tapped. */
    public static void setMsgAckTipListener(MsgAckTipListener listener) {
        NimUIKitImpl.setMsgAckTipListener(listener);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.setOnlineStateContentProvider(provider);
    }

    public static UserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static ContactProvider getContactProvider() {
        return NimUIKitImpl.getContactProvider();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return NimUIKitImpl.getTeamChangedObservable();
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid, String userId) {
        NimUIKitImpl.startTeamSession(context, tid, userId);
    }

    /** Parser that turns a custom message's content into its attachment. */
    public static void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimUIKitImpl.registerCustomAttachmentParser(parser);
    }

    /** The chat screen shows messages whose attachment is of class attach with viewHolder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonP2PSessionCustomization(customization);
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonTeamSessionCustomization(customization);
    }

    public static void setProjectTeamSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setProjectTeamSessionCustomization(customization);
    }

    /** Asked for the contract state when a project team chat opens (see NimUIKitImpl.onSessionOpened). */
    public static void setContractIsExistListener(ContractIsExistLinstner listener) {
        NimUIKitImpl.setContractIsExistListener(listener);
    }
}
