package com.lanratra.sdyijiaoliao.session;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.session.SessionHelper;
import com.lanratra.sdyijiaoliao.view.team.activity.WorkGrouopTeamListActivity;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the chat tests: users, a logged-in user, project teams, opening a chat, tapping its panel, its rows. */
public abstract class ChatTestBase extends AppTestBase {
    private static int next = 1;

    /** A user registered on the backend stand-in and known to the IM stand-in. */
    static UserPaths.User user(String name) {
        return register(server, name);
    }

    /** A published project of owner. */
    static Market.Project project(UserPaths.User owner, int paymentType) {
        Market.Project p = new Market.Project();
        p.id = server.market.newId();
        p.releaseUserId = owner.id;
        p.projName = "项目" + p.id;
        p.projDesc = "需要一个安卓开发";
        p.paymentType = paymentType;
        p.status = 2;
        p.releaseTime = System.currentTimeMillis();
        server.market.projects.put(p.id, p);
        return p;
    }

    /** The project chat of party A and party B, as the server makes it once A talks to B's proposal. */
    static String projectTeam(Market.Project p, UserPaths.User a, UserPaths.User b) {
        String tid = "6" + p.id + next++;
        String ext = "{\"isProposal\":1,\"projInfo\":{\"projId\":\"" + p.id + "\",\"projName\":\"" + p.projName + "\"},"
                + "\"proposalInfo\":{\"proposalId\":\"x" + p.id + "\",\"hourOrMilestone\":2,\"personalOrTeam\":1,\"proposalType\":1},"
                + "\"partyAUser\":{\"userId\":\"" + a.id + "\"},\"partyBUser\":{\"userId\":\"" + b.id + "\"}}";
        ImStore.get().putTeam(tid, p.projName, TeamTypeEnum.Advanced, Arrays.asList(a.id, b.id), ext, ext);
        Market.Proposal x = new Market.Proposal();
        x.id = "x" + p.id;
        x.projId = p.id;
        x.userId = b.id;
        x.status = 3;
        x.tId = tid;
        server.market.proposals.put(x.id, x);
        return tid;
    }

    /** Opens the team chat tid from my work-group list (its "all groups" tab). */
    static MessageActivity openTeam(String tid) throws Exception {
        WorkGrouopTeamListActivity list = Robolectric.buildActivity(WorkGrouopTeamListActivity.class).setup().get();
        ListView groups = (ListView) list.findViewById(R.id.lv_invitation);
        waitFor(() -> true);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            Object item = groups.getAdapter().getItem(i);
            if (item instanceof ContactItem && tid.equals(((ContactItem) item).getContact().getContactId())) {
                groups.performItemClick(null, i, i);
                return chat(shadowOf(list).getNextStartedActivity());
            }
        }
        throw new AssertionError("team " + tid + " is not in the list");
    }

    /** Opens the chat with account, as the messages tab does. */
    static MessageActivity openP2P(String account) {
        Application app = RuntimeEnvironment.getApplication();
        SessionHelper.startP2PSession(app, account);
        return chat(shadowOf(app).getNextStartedActivity());
    }

    private static MessageActivity chat(Intent intent) {
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /** The chat's panel action of this class, or null. */
    static <T extends BaseAction> T action(MessageActivity chat, Class<T> type) {
        GridView grid = (GridView) chat.findViewById(com.netease.nim.uikit.R.id.nim_kit_action_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (type.isInstance(grid.getAdapter().getItem(i))) {
                return type.cast(grid.getAdapter().getItem(i));
            }
        }
        return null;
    }

    /** Opens the "+" panel and taps the action of this class. */
    static void tap(MessageActivity chat, Class<? extends BaseAction> type) {
        chat.findViewById(com.netease.nim.uikit.R.id.nim_kit_more).performClick();
        GridView grid = (GridView) chat.findViewById(com.netease.nim.uikit.R.id.nim_kit_action_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (type.isInstance(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the panel");
    }

    /** The row of the chat's message list shown by a view holder of this class. */
    static View row(MessageActivity chat, Class<?> holder) {
        RecyclerView list = (RecyclerView) chat.findViewById(com.netease.nim.uikit.R.id.nim_kit_message_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holder.isInstance(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shown by " + holder.getSimpleName());
    }

    /** The next screen started (waiting for the replies it needs). */
    static Intent started(Activity a) throws InterruptedException {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
