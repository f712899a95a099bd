/*
 * Exercises a work-group team chat. The group is created through the backend's company paths,
 * which gives both a backend group id and an IM team id, and the tests check which of the two each
 * panel action passes on. The second test also follows the project recommendation card the owner
 * gets in that chat through to the full project list.
 */
package com.lanratra.sdyijiaoliao.session;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.session.action.CertifiyCorpsAction;
import com.lanratra.sdyijiaoliao.view.session.action.MakeWorkGroupAction;
import com.lanratra.sdyijiaoliao.view.session.action.MyGroupAction;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.session.extension.ProjectRCMAttachment;
import com.lanratra.sdyijiaoliao.view.session.viewholder.MsgViewHolderProjectRCM;
import com.lanratra.sdyijiaoliao.view.workgroup.AuthWorkGroupBaseInfoActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.MyGroupActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The panel of a work-group chat, and the projects recommended to its owner there. */
public class WorkGroupChatTest extends ChatTestBase {

    /**
     * Waits for the newest dialog to show and presses its confirm button; it is used after panel
     * actions that ask before leaving.
     */
    private static void confirm() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void opensMyGroupAndCertifiesIt() throws Exception {
        UserPaths.User me = user("队长"), b = user("队员");
        CompanyPaths.Group g = server.company.createGroup(me.id, "安卓战队", Collections.singletonList(b.id));
        logIn(me);
        MessageActivity chat = openTeam(g.tId);
        tap(chat, MyGroupAction.class);
        Intent next = started(chat);
        assertEquals(MyGroupActivity.class.getName(), next.getComponent().getClassName());
        // MyGroupActivity gets the backend group id as TeamId and the IM team id as tid.
        assertEquals(g.id, next.getStringExtra("TeamId"));
        assertEquals(g.tId, next.getStringExtra("tid"));

        // The same chat is tapped again here; only the certify and make-group actions are asserted
        // to finish it.
        tap(chat, CertifiyCorpsAction.class);
        confirm();
        next = started(chat);
        assertEquals(AuthWorkGroupBaseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(g.id, next.getStringExtra("teamid"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void ownerIsRecommendedProjectsListsThemAllAndTeamsUp() throws Exception {
        UserPaths.User me = user("队长"), client = user("甲方");
        // An owner with no other members, audit type 1, and one open project from another user,
        // which is the only project seeded for this test.
        CompanyPaths.Group g = server.company.createGroup(me.id, "设计战队", Collections.<String>emptyList());
        g.auditType = 1;
        Market.Project p = project(client, 1);
        logIn(me);
        MessageActivity chat = openTeam(g.tId);
        // The recommendation arrives as a team message with a ProjectRCMAttachment, so
        // recommendation() is polled until one is stored.
        waitFor(() -> recommendation(g.tId) != null);
        assertTrue(recommendation(g.tId).getContent().contains(p.projName));
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        // saved without notifying: the card shows when the chat is opened again
        chat = openTeam(g.tId);
        // Reopening builds the message list from storage, so the card row is found here.
        View card = row(chat, MsgViewHolderProjectRCM.class);
        assertEquals(p.projName, ((TextView) ((ViewGroup) card.findViewById(R.id.ll_rcm_projects)).getChildAt(0)).getText().toString());
        card.findViewById(R.id.tv_rcm_more).performClick();
        FindProjectActivity all = Robolectric.buildActivity(FindProjectActivity.class, started(chat)).setup().get();
        RecyclerView rows = all.findViewById(R.id.recyclerview);
        // One row: the only project seeded in this test.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        tap(chat, MakeWorkGroupAction.class);
        confirm();
        Intent next = started(chat);
        assertEquals(AuthWorkGroupBaseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(g.id, next.getStringExtra("teamid"));
        assertEquals(g.tId, next.getStringExtra("tid"));
        assertTrue(chat.isFinishing());
    }

    /**
     * Returns the attachment of the first team message carrying a project recommendation, or null
     * while none is stored.
     */
    private static ProjectRCMAttachment recommendation(String tid) {
        for (IMMessage m : NIMClient.getService(MsgService.class).queryMessageListBlock(tid, SessionTypeEnum.Team, 0)) {
            if (m.getAttachment() instanceof ProjectRCMAttachment) {
                return (ProjectRCMAttachment) m.getAttachment();
            }
        }
        return null;
    }
}
