/*
 * Connects the app's chat screens to the NIM UI kit. init registers a parser for custom message
 * attachments and a view holder for each of three attachment kinds. It also gives the kit one
 * "+"-panel action list each for one-to-one chats, ordinary groups and project groups, and sets
 * listeners for the unread-count tip and for group opening. The private getters build a new list
 * on each call, and the two start methods only forward to the kit. init must run before any
 * session opens so that these settings are already in place.
 */
package com.lanratra.sdyijiaoliao.view.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.sdyk.ContractIsExistLinstner;
import com.netease.nim.uikit.api.model.session.MsgAckTipListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.TakePhotoAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.session.action.CertifiyCorpsAction;
import com.lanratra.sdyijiaoliao.view.session.action.ContactInfoAction;
import com.lanratra.sdyijiaoliao.view.session.action.FindFileAction;
import com.lanratra.sdyijiaoliao.view.session.action.HiredAction;
import com.lanratra.sdyijiaoliao.view.session.action.MakeProfileAction;
import com.lanratra.sdyijiaoliao.view.session.action.MakeWorkGroupAction;
import com.lanratra.sdyijiaoliao.view.session.action.MyGroupAction;
import com.lanratra.sdyijiaoliao.view.session.action.ReadContractAction;
import com.lanratra.sdyijiaoliao.view.session.action.ReadProjectAction;
import com.lanratra.sdyijiaoliao.view.session.action.SendFileAction;
import com.lanratra.sdyijiaoliao.view.session.action.SendIntentionAction;
import com.lanratra.sdyijiaoliao.view.session.action.SendSignedAction;
import com.lanratra.sdyijiaoliao.view.session.activity.AckMsgInfoActivity;
import com.lanratra.sdyijiaoliao.view.session.extension.GroupTipAttachment;
import com.lanratra.sdyijiaoliao.view.session.extension.ProjectRCMAttachment;
import com.lanratra.sdyijiaoliao.view.session.extension.ShareJlProjectAndPersonAttachment;
import com.lanratra.sdyijiaoliao.view.session.extension.ShareJlProjectAndPersonCustomAttachParser;
import com.lanratra.sdyijiaoliao.view.session.presenter.ActionStatusPresenter;
import com.lanratra.sdyijiaoliao.view.session.viewholder.MsgViewHolderGroupTip;
import com.lanratra.sdyijiaoliao.view.session.viewholder.MsgViewHolderProjectRCM;
import com.lanratra.sdyijiaoliao.view.session.viewholder.MsgViewHolderShareJl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 聊天界面的定制：自定义消息的解析和显示，单聊、群聊“+”面板中的操作，以及打开会话
 */
public class SessionHelper {

    /**
     * context is used only as its application context, which the presenter receives, so a passed
     * Activity is not kept by the static listeners.
     */
    public static void init(Context context) {
        // 自定义消息附件解析（分享、群提示、项目推荐等）
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new ShareJlProjectAndPersonCustomAttachParser());
        // 分享项目/个人卡片的显示
        NimUIKit.registerMsgItemViewHolder(ShareJlProjectAndPersonAttachment.class, MsgViewHolderShareJl.class);
        // 群提示的显示，点击按跳转类型打开页面
        NimUIKit.registerMsgItemViewHolder(GroupTipAttachment.class, MsgViewHolderGroupTip.class);
        // Project recommendation cards; their holder shows them without a head image.
        NimUIKit.registerMsgItemViewHolder(ProjectRCMAttachment.class, MsgViewHolderProjectRCM.class);

        // Each customization holds a new action list, which sets the panels for one-to-one,
        // ordinary group and project group chats.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization());
        NimUIKit.setProjectTeamSessionCustomization(getProjectTeamCustomization());
        // 点击自己所发群消息下的“N人未读”：查看已读、未读的群成员
        NimUIKit.setMsgAckTipListener(new MsgAckTipListener() {
            @Override
            public void onAckTipClick(Context context, IMMessage message) {
                // Only the message is passed on; the activity reads it again by uuid.
                AckMsgInfoActivity.start(context, message);
            }
        });

        // 打开群聊时：项目群按合同状态定制面板操作；工作群的群主会收到推荐项目
        final ActionStatusPresenter actionStatusPresenter = new ActionStatusPresenter();
        // Application context, because this presenter outlives the call to init and must not hold
        // an Activity.
        actionStatusPresenter.setContext(context.getApplicationContext());
        NimUIKit.setContractIsExistListener(new ContractIsExistLinstner() {
            @Override
            public void getContractStatus(String projId, String partyAUserId, String partyBUserId) {
                // Ids are passed unchanged; the presenter acts on the contract result.
                actionStatusPresenter.checkContractIsExist(projId, partyAUserId, partyBUserId);
            }

            @Override
            public void getWorkGroupInfo(String tid) {
                // getTeamGroupInfo may return null or a map without "groupId"; in both cases no
                // group info request is made.
                HashMap<String, Object> info = Utils.getTeamGroupInfo(tid);
                if (info != null && info.get("groupId") != null) {
                    // The stored value is cast to String, so it must have been saved as a String.
                    actionStatusPresenter.getGroupInfo((String) info.get("groupId"));
                }
            }
        });
    }

    /**
     * 单聊：发送意向、雇佣、发文件、拍照、查看文件、找项目赚钱、聊天信息
     */
    private static SessionCustomization getP2pCustomization() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new SendIntentionAction());
        actions.add(new HiredAction());
        actions.add(new SendFileAction());
        actions.add(new TakePhotoAction());
        actions.add(new FindFileAction());
        actions.add(new MakeProfileAction());
        actions.add(new ContactInfoAction());
        // TakePhotoAction comes from the UI kit; the other actions are this app's own.
        customization.actions = actions;
        return customization;
    }

    /**
     * 项目群：查看项目、查看合同、发起签约、发文件、查看项目文件
     */
    private static SessionCustomization getProjectTeamCustomization() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ReadProjectAction());
        actions.add(new ReadContractAction());
        actions.add(new SendSignedAction());
        actions.add(new SendFileAction());
        actions.add(new FindFileAction());
        // Unlike the other two lists, this one has no photo action.
        customization.actions = actions;
        return customization;
    }

    /**
     * 其他群：发文件、拍照、查看文件、找项目，工作群的我的工作群、认证战队，普通群的组队接单
     */
    private static SessionCustomization getTeamCustomization() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new SendFileAction());
        actions.add(new TakePhotoAction());
        actions.add(new FindFileAction());
        actions.add(new MakeProfileAction());
        actions.add(new MyGroupAction());
        actions.add(new CertifiyCorpsAction());
        // These three are added for every ordinary group; the list itself never depends on the
        // group's kind.
        actions.add(new MakeWorkGroupAction());
        customization.actions = actions;
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid, String userId) {
        // userId goes to the kit together with tid.
        NimUIKit.startTeamSession(context, tid, userId);
    }
}
