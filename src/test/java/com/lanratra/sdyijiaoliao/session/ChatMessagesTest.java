/*
 * Robolectric tests of what a chat shows and does for each kind of session. They check which panel
 * actions a P2P chat, a project team chat and a work group chat offer. They also check how custom
 * share-card and group-tip messages render and which screen tapping them starts, and how a
 * contact's online state fills the chat title. Messages are injected through receive, which wraps
 * an attachment in a custom team message from a given user. tapGroupTip bundles log-in, group
 * creation, tip delivery and the tap for the redirect cases.
 */
package com.lanratra.sdyijiaoliao.session;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.EditEvaluationActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ProposalDetailActivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.session.action.HiredAction;
import com.lanratra.sdyijiaoliao.view.session.action.MyGroupAction;
import com.lanratra.sdyijiaoliao.view.session.action.ReadProjectAction;
import com.lanratra.sdyijiaoliao.view.session.extension.CustomAttachmentType;
import com.lanratra.sdyijiaoliao.view.session.extension.GroupTipAttachment;
import com.lanratra.sdyijiaoliao.view.session.extension.ShareJlProjectAndPersonAttachment;
import com.lanratra.sdyijiaoliao.view.session.viewholder.MsgViewHolderGroupTip;
import com.lanratra.sdyijiaoliao.view.session.viewholder.MsgViewHolderShareJl;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.lanratra.sdyijiaoliao.event.OnlineStateEventManager;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** What SessionHelper registers, and the share cards and group tips in a chat. */
public class ChatMessagesTest extends ChatTestBase {

    @Test
    public void eachKindOfChatHasItsPanel() throws Exception {
        UserPaths.User a = user("甲方"), b = user("乙方");
        // project and projectTeam give a project team chat, separate from the plain group g made
        // next.
        Market.Project p = project(a, 1);
        CompanyPaths.Group g = server.company.createGroup(a.id, "战队", Collections.singletonList(b.id));
        logIn(a);
        MessageActivity p2p = openP2P(b.id);
        // A P2P chat offers the hire action but not the read-project one.
        assertNotNull(action(p2p, HiredAction.class));
        assertNull(action(p2p, ReadProjectAction.class));
        MessageActivity project = openTeam(projectTeam(p, a, b));
        // A project team chat offers reading the project but not MyGroupAction, while the plain
        // group below has the reverse.
        assertNotNull(action(project, ReadProjectAction.class));
        assertNull(action(project, MyGroupAction.class));
        MessageActivity group = openTeam(g.tId);
        assertNotNull(action(group, MyGroupAction.class));
        assertNull(action(group, ReadProjectAction.class));
    }

    @Test
    public void shareCardAndGroupTipOpenTheirPages() throws Exception {
        UserPaths.User me = user("我"), b = user("队友");
        CompanyPaths.Group g = server.company.createGroup(me.id, "战队", Collections.singletonList(b.id));
        logIn(me);
        MessageActivity chat = openTeam(g.tId);

        ShareJlProjectAndPersonAttachment card = new ShareJlProjectAndPersonAttachment();
        card.setType(CustomAttachmentType.ShareJlProjectAndPerson);
        // A share card with redirectType 30 and project id "501" is expected to open
        // ProjectDetailForPartyBActivity with projectID "501".
        card.setRedirectType(30);
        card.setProjId("501");
        card.setProjName("外卖小程序");
        card.setProDesc("两周完成");
        card.setFxMoney("5000");
        receive(g.tId, card, b);
        GroupTipAttachment tip = new GroupTipAttachment();
        tip.setType(CustomAttachmentType.GroupTip);
        tip.setMsg("有新项目，去看看");
        // A group tip with redirectType 11 and empty redirect params is expected to open
        // FindProjectActivity.
        tip.setRedirectType(11);
        // RedirectParams is an inner class, so it is created from the tip instance with tip.new.
        tip.setRedirectParams(tip.new RedirectParams());
        receive(g.tId, tip, b);

        View cardRow = row(chat, MsgViewHolderShareJl.class);
        assertEquals("外卖小程序", ((TextView) cardRow.findViewById(R.id.tv_title)).getText().toString());
        cardRow.findViewById(com.netease.nim.uikit.R.id.nim_kit_msg_content).performClick();
        Intent next = started(chat);
        assertEquals(ProjectDetailForPartyBActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("projectID"));

        View tipRow = row(chat, MsgViewHolderGroupTip.class);
        assertEquals("有新项目，去看看", ((TextView) tipRow.findViewById(R.id.tv_group_tip)).getText().toString());
        tipRow.findViewById(com.netease.nim.uikit.R.id.nim_kit_msg_content).performClick();
        assertEquals(FindProjectActivity.class.getName(), started(chat).getComponent().getClassName());
    }

    @Test
    public void evaluationTipOpensTheContractsEvaluation() throws Exception {
        UserPaths.User me = user("甲方"), b = user("乙方");
        // redirectType 19, with the project, the contract and both parties set, must open
        // EditEvaluationActivity for contract "702" and the other party.
        Intent next = tapGroupTip(me, b, 19, "合同已结束，去评价", params -> {
            params.setProjId("501");
            params.setContractId("702");
            params.setFromId(me.id);
            params.setToId(b.id);
            params.setToName("乙方");
            params.setPersonalOrTeam(1);
            params.setEvaluateType(1);
        });
        assertEquals(EditEvaluationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("702", next.getStringExtra("contractId")); // the contract the evaluation is sent for
        assertEquals(b.id, next.getStringExtra("toId"));
    }

    @Test
    public void bargainTipOpensTheProposal() throws Exception {
        // Here the first user passed in is the one logged in. redirectType 5 with proposal id
        // "601" must open ProposalDetailActivity for that proposal.
        Intent next = tapGroupTip(user("乙方"), user("甲方"), 5, "甲方修改了议价", params -> {
            params.setProjId("501");
            params.setProposalId("601");
        });
        assertEquals(ProposalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("601", next.getStringExtra("proposalId"));
    }

    /** In me's team chat with other, other sends a group tip of redirectType (its params filled by fill), and me taps it: the screen it starts. */
    private static Intent tapGroupTip(UserPaths.User me, UserPaths.User other, int redirectType, String msg,
                                      Consumer<GroupTipAttachment.RedirectParams> fill) throws Exception {
        // Each call creates a new group of me and other, so every tip lands in its own team chat.
        CompanyPaths.Group g = server.company.createGroup(me.id, "战队", Collections.singletonList(other.id));
        logIn(me);
        MessageActivity chat = openTeam(g.tId);
        GroupTipAttachment tip = new GroupTipAttachment();
        tip.setType(CustomAttachmentType.GroupTip);
        tip.setMsg(msg);
        tip.setRedirectType(redirectType);
        tip.setRedirectParams(tip.new RedirectParams());
        // fill writes into the params object already attached to the tip, so its settings travel
        // with the message.
        fill.accept(tip.getRedirectParams());
        receive(g.tId, tip, other);
        // The tap goes on the tip row's nim_kit_msg_content view, and the intent the chat starts
        // next is returned.
        row(chat, MsgViewHolderGroupTip.class).findViewById(com.netease.nim.uikit.R.id.nim_kit_msg_content).performClick();
        return started(chat);
    }

    /** A contact's online state: the chat title shows the detailed text the app's provider gives, with the network. */
    @Test
    public void onlineStateShowsInTheChatTitle() throws Exception {
        UserPaths.User me = user("我"), b = user("对方");
        logIn(me);
        // The first open puts the observer in place before the event is published; the title is
        // read later from a second open.
        openP2P(b.id); // the app's observer of online states is in place
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(OnlineStateEventManager.EVENT_TYPE_ONLINE_STATE);
        // b is named as the publisher, so b's published event is covered by this subscription.
        request.setPublishers(Collections.singletonList(b.id));
        request.setExpiry(3600);
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request);
        // The event config gives client AOS and net_state 1, and the assertion expects the app's
        // provider to render it as "Android - WiFi在线".
        ImStore.get().publishEvent(new Event(OnlineStateEventManager.EVENT_TYPE_ONLINE_STATE, OnlineStateEventManager.EVENT_VALUE_LOGIN,
                "{\"client\":" + ClientType.AOS + ",\"net_state\":1}", b.id, System.currentTimeMillis()));
        waitFor(() -> true);
        TextView state = openP2P(b.id).findViewById(com.netease.nim.uikit.R.id.nim_kit_online_state);
        assertEquals("Android - WiFi在线", state.getText().toString());
    }

    /**
     * Builds a custom team message for tid around attachment and delivers it as sent by from. It
     * then calls waitFor with an always-true condition before the caller inspects the chat.
     */
    private static void receive(String tid, MsgAttachment attachment, UserPaths.User from) throws InterruptedException {
        ImStore.get().receiveMessage(MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team, null, attachment, null), from.id);
        waitFor(() -> true);
    }
}
