// Stand-in for the IM UI kit's NimUIKitImpl (the kit's state: options, account, providers, registries,
// session customisations), written from this project's callers.
package com.netease.nim.uikit.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.sdyk.ContractIsExist;
import com.netease.nim.uikit.api.model.sdyk.ContractIsExistLinstner;
import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.MsgAckTipListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKitImpl {

    private static Context context;
    private static UIKitOptions options;
    private static String account;

    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static ContactEventListener contactEventListener;
    private static MsgAckTipListener msgAckTipListener;

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static SessionCustomization commonP2PCustomization;
    private static SessionCustomization commonTeamCustomization;
    private static SessionCustomization projectTeamCustomization;
    private static ContractIsExistLinstner contractListener;

    private NimUIKitImpl() {
    }

    /**
     * This stub keeps only the application context and the options, unlike the kit's init, which
     * also installs default providers and sets up its data caches and SDK observers.
     */
    public static void init(Context ctx, UIKitOptions opts) {
        context = ctx.getApplicationContext();
        options = opts == null ? new UIKitOptions() : opts;
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        if (options == null) {
            options = new UIKitOptions();
        }
        return options;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setMsgAckTipListener(MsgAckTipListener listener) {
        msgAckTipListener = listener;
    }

    public static MsgAckTipListener getMsgAckTipListener() {
        return msgAckTipListener;
    }

    // ---------------------------------------------------------------- registrations

    public static void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(parser);
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The view holder for a message: the one registered for its attachment class (or a superclass). */
    public static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        // Every message without a registered holder falls back to the text holder in this stub,
        // unlike the kit's factory, which gives tip messages their own holder and shows
        // unregistered attachments with an unknown-message holder.
        return MsgViewHolderText.class;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamCustomization = customization;
    }

    /** Customisation of team chats that belong to a project (the team extension names a project). */
    public static void setProjectTeamSessionCustomization(SessionCustomization customization) {
        projectTeamCustomization = customization;
    }

    /**
     * The contract state of the project team chat now open (ContractIsExistLinstner's answer): the
     * project team actions get its status and contract id.
     */
    public static void setProjectTeamSessionCustomization(ContractIsExist contract, String userId) {
        SessionCustomization customization = projectTeamCustomization != null ? projectTeamCustomization : commonTeamCustomization;
        if (contract == null || customization == null || customization.actions == null) {
            return;
        }
        for (BaseAction action : customization.actions) {
            action.status = contract.getStatus();
            action.contractId = contract.getContractId();
        }
    }

    public static void setContractIsExistListener(ContractIsExistLinstner listener) {
        contractListener = listener;
    }

    public static SessionCustomization getCustomization(SessionTypeEnum type, String sessionId) {
        if (type == SessionTypeEnum.Team) {
            if (projectTeamCustomization != null && getProjectId(teamProvider.getTeamById(sessionId)) != null) {
                return projectTeamCustomization;
            }
            return commonTeamCustomization;
        }
        return commonP2PCustomization;
    }

    /**
     * A team chat opens: for a project team the contract listener is asked for the contract state
     * (project id, party A's user id, party B's user id); for another team, for its work group info.
     */
    public static void onSessionOpened(String sessionId, SessionTypeEnum type) {
        if (type != SessionTypeEnum.Team || contractListener == null) {
            return;
        }
        Team team = teamProvider.getTeamById(sessionId);
        JSONObject ext = getTeamExtension(team);
        String projId = getProjectId(team);
        if (projId != null) {
            contractListener.getContractStatus(projId, userIdOf(ext, "partyAUser"), userIdOf(ext, "partyBUser"));
        } else {
            contractListener.getWorkGroupInfo(sessionId);
        }
    }

    // ---------------------------------------------------------------- sessions

    public static void startP2PSession(Context ctx, String acc) {
        MessageActivity.start(ctx, acc, SessionTypeEnum.P2P, account, 0);
    }

    public static void startTeamSession(Context ctx, String tid, String userId) {
        startTeamSession(ctx, tid, userId, 0);
    }

    public static void startTeamSession(Context ctx, String tid, String userId, int flag) {
        MessageActivity.start(ctx, tid, SessionTypeEnum.Team, userId, flag);
    }

    public static String getSessionTitle(String sessionId, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            Team team = teamProvider.getTeamById(sessionId);
            return team == null || TextUtils.isEmpty(team.getName()) ? sessionId : team.getName();
        }
        String name = UserInfoHelper.getUserDisplayName(sessionId);
        String state = onlineStateContentProvider == null ? null : onlineStateContentProvider.getSimpleDisplay(sessionId);
        return TextUtils.isEmpty(state) ? name : name + " " + state;
    }

    /** Short text for a message whose attachment has no view holder (and for text messages). */
    public static String getMessageDigest(Context ctx, IMMessage message) {
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.text) {
            return message.getContent();
        }
        if (type == MsgTypeEnum.tip) {
            Map<String, Object> ext = message.getRemoteExtension();
            Object content = ext == null ? null : ext.get("content");
            return content instanceof String ? (String) content : message.getContent();
        }
        return digestOf(ctx, type, message.getAttachment(), message.getContent());
    }

    public static String digestOf(Context ctx, MsgTypeEnum type, MsgAttachment attachment, String content) {
        if (type == MsgTypeEnum.file) {
            String name = attachment instanceof FileAttachment ? ((FileAttachment) attachment).getDisplayName() : null;
            return ctx.getString(R.string.nim_kit_digest_file) + (name == null ? "" : " " + name);
        }
        if (type == MsgTypeEnum.image) {
            return ctx.getString(R.string.nim_kit_digest_image);
        }
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) {
            return content;
        }
        return ctx.getString(R.string.nim_kit_digest_custom);
    }

    // ---------------------------------------------------------------- team extension

    /** The product JSON in a team's extension (server extension first), or null. */
    public static JSONObject getTeamExtension(Team team) {
        if (team == null) {
            return null;
        }
        String ext = !TextUtils.isEmpty(team.getExtServer()) ? team.getExtServer() : team.getExtension();
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            return JSON.parseObject(ext);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String getProjectId(Team team) {
        JSONObject ext = getTeamExtension(team);
        JSONObject projInfo = ext == null ? null : ext.getJSONObject("projInfo");
        String projId = projInfo == null ? null : projInfo.getString("projId");
        return TextUtils.isEmpty(projId) ? null : projId;
    }

    private static String userIdOf(JSONObject ext, String key) {
        JSONObject user = ext == null ? null : ext.getJSONObject(key);
        return user == null ? null : user.getString("userId");
    }
}
