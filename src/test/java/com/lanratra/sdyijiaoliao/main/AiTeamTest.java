package com.lanratra.sdyijiaoliao.main;

import android.widget.ListView;

import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.AIMakeGroup;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** AI team building suggests members around me and creates the team with them. */
public class AiTeamTest extends AppTestBase {

    @Test
    public void suggestedMembersMakeTeam() throws Exception {
        User me = MainTestHelper.login(server, "队长");
        me.latitude = "39.90";
        me.longitude = "116.40";
        User mate = MainTestHelper.user(server, "队员");
        mate.latitude = "39.95";
        mate.longitude = "116.30";
        int before = ImStore.get().queryTeamListBlock().size();

        AIMakeGroup ai = Robolectric.buildActivity(AIMakeGroup.class).setup().get();
        ListView members = ai.findViewById(R.id.lv_ai_list);
        waitFor(() -> members.getCount() > 1);
        ai.findViewById(R.id.btn_ai_group_make).performClick();
        waitFor(ai::isFinishing);
        List<Team> teams = ImStore.get().queryTeamListBlock();
        assertEquals(before + 1, teams.size());
        assertEquals(members.getCount(), ImStore.get().queryMemberListBlock(teams.get(teams.size() - 1).getId()).size());
    }

    /** Refresh tapped while the suggestions are still on their way: no marker is built yet, and the screen stays (refresh crashed on it). */
    @Test
    public void refreshWhileLoadingKeepsScreen() throws Exception {
        MainTestHelper.login(server, "队长");
        AIMakeGroup ai = Robolectric.buildActivity(AIMakeGroup.class).setup().get();
        ListView members = ai.findViewById(R.id.lv_ai_list);
        waitFor(() -> members.getAdapter().getCount() > 0);
        ai.findViewById(R.id.righttext_imgback).performClick();
        waitForReplies();
        assertFalse(ai.isFinishing());
    }

    /** Nobody around has a known location: the suggestion is refused, and the screen stays (placing an unlocated member crashed it). */
    @Test
    public void nobodyLocatedIsRefused() throws Exception {
        MainTestHelper.login(server, "队长");
        MainTestHelper.user(server, "不知在哪的人");
        AIMakeGroup ai = Robolectric.buildActivity(AIMakeGroup.class).setup().get();
        waitForReplies();
        assertFalse(ai.isFinishing());
    }
}
