/*
 * Checks the my-collections screen against collections created directly through
 * AddCollectionModel, counting successful callbacks in an AtomicInteger before the screen opens.
 * The first test adds 21 people so the list needs a second page, drags to load it, switches type
 * tabs, opens a person, then removes one collection while the activity is stopped and checks the
 * list after restart. The second test adds one project and one team and reads what their rows
 * show.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratra.backend.CompanyPaths;
import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths.User;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.mvp.modle.AddCollectionModel;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.collection.activity.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My collections page 20 at a time with load-more, filter by type, open a person, and are current on return. */
@Config(qualifiers = "w360dp-h640dp")
public class CollectionTest extends AppTestBase {

    @Test
    public void pagesFiltersAndOpens() throws Exception {
        User me = CommunityTestHelper.login(server, "收藏者");
        AtomicInteger added = new AtomicInteger();
        Map<String, String> ids = new HashMap<>();
        // 21 people: one more than the first page of 20.
        for (int i = 0; i < 21; i++) {
            User person = CommunityTestHelper.user(server, "人才" + i);
            ids.put(person.nickName, person.id);
            // Type "2" is used for people; the second test uses "1" for a project and "7" for a
            // team.
            new AddCollectionModel().addCollection(RuntimeEnvironment.getApplication(), "2", person.id, "", "", "", "", "", "",
                    new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            added.incrementAndGet();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                        }
                    });
        }
        // Collecting is asynchronous; 21 successes show every collection is stored before the
        // screen asks for them.
        waitFor(() -> added.get() == 21);

        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup();
        MyCollectionActivity screen = controller.get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        // The first page holds 20; rv.getChildCount() > 0 means rows are also laid out.
        waitFor(() -> CommunityTestHelper.frames() && rv.getAdapter().getItemCount() == 20 && rv.getChildCount() > 0);
        // From the bottom of the list, an upward drag on the refresh layout from 400 to 100 brings
        // in the 21st collection.
        rv.scrollBy(0, 100000);
        View pull = screen.findViewById(R.id.refreshLayout);
        drag(pull, 400, 100);
        waitFor(() -> CommunityTestHelper.frames() && rv.getAdapter().getItemCount() == 21);

        // The work tab matches none of these collections, so the empty text shows and no rows are
        // laid out.
        screen.findViewById(R.id.tv_work).performClick();
        waitFor(() -> CommunityTestHelper.frames() && screen.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE
                && rv.getChildCount() == 0);
        // Back on the person tab, the list starts again from the first page of 20.
        screen.findViewById(R.id.tv_person).performClick();
        waitFor(() -> CommunityTestHelper.frames() && rv.getAdapter().getItemCount() == 20 && rv.getChildCount() > 0
                && screen.findViewById(R.id.empty_tv).getVisibility() == View.GONE);

        TextView name = rv.getChildAt(0).findViewById(R.id.tv_file_name);
        rv.getChildAt(0).findViewById(R.id.ll_collection_files).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // Only the simple class name is compared, with any package prefix stripped.
        assertEquals("PersonDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The row's shown nickname maps back to the id recorded when that person was registered.
        assertEquals(ids.get(name.getText().toString()), detail.getStringExtra("userId"));

        // un-collected meanwhile: back on the list, it is gone
        String gone = name.getText().toString();
        // The screen is paused and stopped before the delete, so the restart shows whether the
        // list reloads on return.
        controller.pause().stop();
        // collectId finds the backend's id for this user's type-2 collection of that person.
        new AddCollectionModel().delCollection(screen, CommunityTestHelper.circle(server).collectId(me.id, 2, ids.get(gone)),
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        added.decrementAndGet();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                    }
                });
        // The same counter now counts down: 21 minus one delete is 20.
        waitFor(() -> added.get() == 20);
        controller.restart().resume();
        // After restart all 20 remaining collections fit one page, and the removed name is no
        // longer shown.
        waitFor(() -> CommunityTestHelper.frames() && rv.getAdapter().getItemCount() == 20 && rv.getChildCount() > 0
                && shownText(rv, gone) == null);
    }

    /** A collected project reads its name and budget, a collected team opens with its id. */
    @Test
    public void projectAndTeamRowsShowWhatWasCollected() throws Exception {
        User me = CommunityTestHelper.login(server, "收藏者");
        Market.Project p = new Market.Project();
        // The project goes straight into the backend's market store under a fresh id.
        p.id = server.market.newId();
        p.projName = "外卖小程序";
        // Payment type 2 with a milestone budget of 5000; the row shows it as 5000元.
        p.paymentType = 2;
        p.milestoneProjBudget = "5000";
        server.market.projects.put(p.id, p);
        CompanyPaths.Group g = server.company.createGroup(me.id, "收藏的战队",
                Collections.singletonList(CommunityTestHelper.user(server, "队员").id));
        AtomicInteger added = new AtomicInteger();
        ReqCallBack<String> counted = new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                added.incrementAndGet();
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        };
        new AddCollectionModel().addCollection(RuntimeEnvironment.getApplication(), "1", p.id, "", "", "", "", "", "", counted);
        new AddCollectionModel().addCollection(RuntimeEnvironment.getApplication(), "7", g.id, "", "", "", "", "", "", counted);
        waitFor(() -> added.get() == 2);

        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        // Two rows, one per collection.
        waitFor(() -> CommunityTestHelper.frames() && rv.getChildCount() == 2);
        assertNotNull(shownText(rv, "外卖小程序"));
        assertNotNull(shownText(rv, "5000元"));
        // The team's row is at position 0 and opens with the team's id under the userId extra.
        assertNotNull(shownText(rv.getChildAt(0), "收藏的战队"));
        rv.getChildAt(0).findViewById(R.id.ll_collection_files).performClick();
        assertEquals(g.id, shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
    }
}
