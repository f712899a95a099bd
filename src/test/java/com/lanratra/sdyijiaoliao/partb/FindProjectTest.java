/*
 * Searches the project list, opens a project's detail, collects and uncollects it and opens
 * sharing, and checks paging under the industry filter. Projects come from the fake server, seeded
 * with a default industry of 互联网/IT unless a test overwrites it. Holding the server lock keeps
 * replies back, which lets the tests act on a screen before its data arrives or close it before
 * then. The industry helper picks a filter entry from the popup the filter key opens.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ListView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.view.main.activity.MyWorkActivity;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find projects, a project's detail, collect, share. */
public class FindProjectTest extends AppTestBase {

    @Test
    public void searchAndOpenAProject() throws Exception {
        UserPaths.User client = PartB.user(server, "甲方老板", false);
        Market.Project app = PartB.project(server, client, "商城安卓客户端", 2);
        // This project is moved to another industry so the two projects differ in more than the
        // name.
        PartB.project(server, client, "餐厅装修效果图", 1).projFirstIndustryName = "设计";
        PartB.user(server, "找项目的人", true);

        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        PartB.click(work, R.id.tv_find_project);
        Activity find = PartB.next(work);
        RecyclerView list = find.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        PartB.type(find, R.id.tv_search_project, "商城");
        // The enter key starts the search, leaving only the project whose name contains 商城.
        find.findViewById(R.id.tv_search_project).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // With no layout the list has no view holders, so it is measured and laid out before row 0
        // is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_project_item).performClick();

        ProjectDetailForPartyBActivity detail = PartB.next(find);
        waitFor(() -> PartB.text(detail, R.id.tv_project_type_info).equals("商城安卓客户端"));
        assertEquals("甲方老板", PartB.text(detail, R.id.tv_user_name_proj_desc));
        assertEquals("互联网/IT", PartB.text(detail, R.id.tv_industry_type));
        assertEquals("投标", PartB.text(detail, R.id.btn_bottom_btn2));

        PartB.click(detail, R.id.btn_bottom_btn1); // collect
        // The collect button's label switches to 取消收藏 once the server confirms.
        waitFor(() -> PartB.text(detail, R.id.btn_bottom_btn1).equals("取消收藏"));
        ProjectDetailForPartyBActivity again;
        // While the lock is held the second screen's detail reply cannot arrive, so the share tap
        // hits a screen without data.
        synchronized (server) { // share tapped before the detail arrives does nothing
            again = Robolectric.buildActivity(ProjectDetailForPartyBActivity.class, detail.getIntent()).setup().get();
            PartB.click(again, R.id.righttext_imgback);
        }
        // Once released, the second screen shows the collection made on the first.
        waitFor(() -> PartB.text(again, R.id.btn_bottom_btn1).equals("取消收藏"));
        PartB.click(again, R.id.btn_bottom_btn1); // and uncollect
        waitFor(() -> PartB.text(again, R.id.btn_bottom_btn1).equals("收藏"));

        // The first screen has its detail, so share opens the share dialog there.
        PartB.click(detail, R.id.righttext_imgback); // share
        assertTrue(PartB.dialog() instanceof ShareDialog);
        assertEquals(app.id, detail.getIntent().getStringExtra("projectID"));
    }

    @Test
    public void leaveADetailBeforeItLoads() throws Exception {
        Market.Project p = PartB.project(server, PartB.user(server, "甲方老板", false), "商城安卓客户端", 2);
        PartB.user(server, "找项目的人", true);
        // The screen is destroyed while its replies are held back by the lock.
        synchronized (server) { // the detail and the beans tip are still on their way when the user goes back
            Robolectric.buildActivity(ProjectDetailForPartyBActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ProjectDetailForPartyBActivity.class).putExtra("projectID", p.id)).setup().pause().stop().destroy();
        }
        // The held replies are delivered after the lock is released; the test passes if handling
        // them throws nothing.
        waitForReplies(); // the late replies are dropped
    }

    @Test
    public void industryMenuPagingAndNoLimit() throws Exception {
        UserPaths.User client = PartB.user(server, "甲方老板", false);
        // Twenty-one projects in the default industry plus one below make 22, more than the first
        // page of 20.
        for (int i = 0; i < 21; i++) {
            PartB.project(server, client, "记账模块" + i, 2);
        }
        PartB.project(server, client, "产品说明书翻译", 1).projFirstIndustryName = "文案翻译";
        PartB.user(server, "找项目的人", true);
        Activity find = Robolectric.buildActivity(FindProjectActivity.class).setup().get();
        RecyclerView list = find.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // Only the translation project is in 文案翻译, so the filtered list is one row.
        industry(find, "文案翻译"); // a single page: load-more finds no more
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        pullUp(find, list);
        industry(find, "不限"); // two pages again: load-more brings the second
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        pullUp(find, list);
        // The second page brings the remaining 2, so the list holds all 22 projects.
        waitFor(() -> list.getAdapter().getItemCount() == server.market.projects.size());

        PartB.type(find, R.id.tv_search_project, "记账模块"); // "不限" puts no industry in the keyword
        find.findViewById(R.id.tv_search_project).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // 21 projects match, so the search's first page holds 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    /**
     * Opens the filter popup and clicks each entry equal to the name; if none matches, nothing is
     * chosen.
     */
    private static void industry(Activity find, String name) {
        PartB.click(find, R.id.ll_industry_key);
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_screen_list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(items.getAdapter().getItem(i))) {
                shadowOf(items).performItemClick(i);
            }
        }
    }
}
