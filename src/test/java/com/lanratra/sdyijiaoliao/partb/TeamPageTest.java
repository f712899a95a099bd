package com.lanratra.sdyijiaoliao.partb;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanratra.backend.CirclePaths;
import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Issue 11 job 10: a team's page (J37) and inviting the team to my project. */
public class TeamPageTest extends AppTestBase {

    @Test
    public void viewAndInviteATeam() throws Exception {
        UserPaths.User owner = PartB.user(server, "团队队长", false);
        UserPaths.User member = PartB.user(server, "团队成员", false);
        CompanyPaths.Group team = server.company.createGroup(owner.id, "闪电开发组", Collections.singletonList(member.id));
        UserPaths.User client = PartB.user(server, "邀请团队的甲方", true);
        Market.Project p = PartB.project(server, client, "团队外包项目", 2);

        GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
        waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("闪电开发组"));

        PartB.click(page, R.id.btn_bottom_btn1);
        waitFor(() -> PartB.dialog() != null && PartB.dialog().isShowing() && PartB.dialog().findViewById(R.id.tv_msg) != null);
        Dialog invite = PartB.dialog();
        ((EditText) invite.findViewById(R.id.tv_msg)).setText("请团队来做");
        invite.findViewById(R.id.btn_confrim).performClick();
        waitFor(page::isFinishing);
        Market.Proposal x = server.market.proposals.values().stream().filter(y -> y.projId.equals(p.id)).findFirst().get();
        assertEquals(owner.id, x.userId);
        assertEquals(2, x.personalOrTeam);
        assertEquals(team.id, x.teamId);
    }

    @Test
    public void collectAndUncollect() throws Exception {
        UserPaths.User owner = PartB.user(server, "收藏团队队长", false);
        CompanyPaths.Group team = server.company.createGroup(owner.id, "被收藏的团队", Collections.<String>emptyList());
        UserPaths.User client = PartB.user(server, "收藏团队的甲方", true);
        GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("userId", team.id)).setup().get();
        waitFor(() -> PartB.text(page, R.id.tv_person_nick).equals("被收藏的团队"));

        PartB.click(page, R.id.im_shoucang_icon);
        waitFor(() -> PartB.image(page, R.id.im_shoucang_icon) == R.mipmap.shoucang_profile);
        assertNotNull(CirclePaths.of(server).collectId(client.id, 7, team.id));

        PartB.click(page, R.id.im_shoucang_icon);
        waitFor(() -> PartB.image(page, R.id.im_shoucang_icon) == R.mipmap.shoucang);
        assertNull(CirclePaths.of(server).collectId(client.id, 7, team.id));
    }
}
