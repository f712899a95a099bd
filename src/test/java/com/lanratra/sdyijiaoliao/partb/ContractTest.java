/*
 * Covers the freelancer's side of contracts: the waiting contract, the signed list with paging and
 * refresh, a signed milestone contract's release application, a signed hourly contract's work log,
 * and the work report. Each test builds its contracts straight into the fake server's market with
 * the contract helper, using the two users set up before every test. Screens are reached either by
 * clicking through from the work screen and following the started activity, or built directly with
 * the contract id in the intent. Recycler rows are made to exist by forcing a measure and layout
 * before a row's views are clicked.
 */
package com.lanratra.sdyijiaoliao.partb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.MyWorkActivity;
import com.lanratra.sdyijiaoliao.view.partb.BaobiaoforPartyBAcitivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.ProtocalListForPartyBAcitivity;
import com.lanratra.sdyijiaoliao.view.partb.protocol.activity.SignedProtocalDetial;
import com.lanratra.sdyijiaoliao.view.partb.protocol.fragment.SignedProtocalFg;
import com.lanratra.sdyijiaoliao.view.protocol.ConfrimProtocolActivity;

import org.junit.Before;
import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My contracts, one waiting for signature, a signed one with its terms,
 * milestones, work log and hours, applying for a milestone release, the work report. */
public class ContractTest extends AppTestBase {
    /**
     * Recreated before each test, so every test starts with its own client and freelancer.
     */
    private UserPaths.User client, me;

    @Before
    public void users() {
        client = PartB.user(server, "雇主", false);
        me = PartB.user(server, "自由职业者", true);
    }

    /** A contract as party A's hiring leaves it (contractType 1 hourly, 2 milestones). */
    private Market.Contract contract(String name, int contractType, int status) {
        Market.Project p = PartB.project(server, client, name, contractType == 1 ? 1 : 2);
        // Built under the server lock, the same one the tests hold to keep replies back, so the
        // contract and its milestone appear to the server in one step.
        synchronized (server) {
            Market.Contract c = new Market.Contract();
            c.id = server.market.newId();
            c.projId = p.id;
            c.contractName = name;
            c.workDesc = "按需求交付";
            c.contractType = contractType;
            c.fromId = client.id;
            c.toId = me.id;
            c.status = status;
            c.hourlyMoney = "100";
            c.weeklyWorkLimit = "2";
            // Created and sent at the same moment, the current time.
            c.createTime = c.sendContractTime = System.currentTimeMillis();
            if (contractType == 2) {
                Market.Milestone m = new Market.Milestone();
                m.id = server.market.newId();
                m.contractId = c.id;
                m.orderNum = 1;
                m.milestoneDesc = "首页开发";
                // Due ten days from now: 86,400,000 ms is one day.
                m.milestoneLimitedTime = System.currentTimeMillis() + 86_400_000L * 10;
                m.milestoneMoney = 2000;
                m.trustAmount = 2000;
                m.status = 2; // in escrow
                c.milestones.add(m);
                // The contract total equals its only milestone, 2000.
                c.totalAmount = 2000;
            }
            server.market.contracts.put(c.id, c);
            return c;
        }
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is scrolled to the
     * position and given an exact 1000 by 4000 size before the holder is looked up; without this
     * the lookup finds no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void waitingContractOpensForSigning() throws Exception {
        // Status 2 is the waiting contract here; the signed tests use 4.
        Market.Contract c = contract("官网改版", 2, 2);
        me.resumeAuditStatus = 2;
        me.isRealNameAuth = 1;
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        PartB.click(work, R.id.tv_protocal_partb);
        Activity lists = PartB.next(work);
        RecyclerView rows = lists.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The click goes to the item's inner layout, which carries the listener, not the row view
        // itself.
        row(rows, 0).findViewById(R.id.ll_protocal_item_partyb).performClick();

        Activity waiting = PartB.next(lists);
        waitFor(() -> PartB.text(waiting, R.id.tv_proj_name).equals("官网改版"));
        // 1800.00 is the 2000 milestone less the 200.00 platform share shown next to it, a tenth.
        waitFor(() -> PartB.text(waiting, R.id.tv_profile).equals("1800.00元"));
        assertEquals("200.00元", PartB.text(waiting, R.id.tv_profile_platform));
        assertEquals("雇主", PartB.text(waiting, R.id.tv_person_name));
        PartB.click(waiting, R.id.btn_bottom_btn2); // accept: goes on to confirm the agreement
        waitFor(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(waiting).getNextStartedActivity();
        assertEquals(ConfrimProtocolActivity.class.getName(), confirm.getComponent().getClassName());
        // Accepting starts the confirm screen with the contract's id under "contractId".
        assertEquals(c.id, confirm.getStringExtra("contractId"));
    }

    @Test
    public void signedListKeepsItsRowsAfterLoadingMore() throws Exception {
        contract("已签的合同", 2, 4);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        PartB.click(work, R.id.tv_protocal_partb);
        ActivityController<ProtocalListForPartyBAcitivity> lists = Robolectric.buildActivity(ProtocalListForPartyBAcitivity.class,
                shadowOf(work).getNextStartedActivity()).setup();
        PartB.click(lists.get(), R.id.tv_proposal_collection_tab); // signed
        // The signed tab's fragment and its view appear only after the tab click, so both are
        // waited for.
        waitFor(() -> signed(lists.get()) != null && signed(lists.get()).getView() != null);
        View page = signed(lists.get()).getView();
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View pull = page.findViewById(R.id.refreshLayout); // pulling up the short list loads the next, empty page
        // The drag runs from 500 to 100; the reverse at the end is the pull-down.
        drag(pull, 500, 100);
        waitForReplies(); // the load-more reply is handled by then
        // An empty further page must not blank the list or bring up the empty text.
        assertEquals(View.GONE, page.findViewById(R.id.empty_tv).getVisibility());
        lists.pause().stop().restart().start().resume(); // back from a contract: the list is fetched again
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.empty_tv).getVisibility());
        // A second signed contract is added before the refresh so the refetch shows two rows.
        contract("新签的合同", 2, 4); // pulling down fetches the list again from its first page
        drag(pull, 100, 500);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /**
     * Returns the first signed-list fragment attached to the activity, or null while none is,
     * which lets the wait above keep polling.
     */
    private static SignedProtocalFg signed(Activity lists) {
        for (Fragment f : ((FragmentActivity) lists).getSupportFragmentManager().getFragments()) {
            if (f instanceof SignedProtocalFg) return (SignedProtocalFg) f;
        }
        return null;
    }

    @Test
    public void signedMilestoneContractAndReleaseApplication() throws Exception {
        Market.Contract c = contract("小程序开发", 2, 4);
        Market.Milestone m = c.milestones.get(0);
        SignedProtocalDetial detail = Robolectric.buildActivity(SignedProtocalDetial.class,
                new Intent(RuntimeEnvironment.getApplication(), SignedProtocalDetial.class).putExtra("contactId", c.id)).setup().get();
        // More than three rows means the milestone rows have been added after the contract's other
        // rows.
        waitFor(() -> detail.findViewById(R.id.rcv_milestone_contractinfo) != null
                && ((RecyclerView) detail.findViewById(R.id.rcv_milestone_contractinfo)).getAdapter().getItemCount() > 3);
        RecyclerView milestones = detail.findViewById(R.id.rcv_milestone_contractinfo);
        int at = -1;
        // The loop stops at the first row of view type 2, the row whose release button is then
        // used.
        for (int i = 0; i < milestones.getAdapter().getItemCount() && at < 0; i++) {
            if (milestones.getAdapter().getItemViewType(i) == 2) at = i;
        }
        View button = row(milestones, at).findViewById(R.id.btn_fangkuan);
        assertEquals("申请放款", ((android.widget.TextView) button).getText().toString());
        button.performClick();

        Activity apply = PartB.next(detail);
        assertEquals("首页开发", PartB.text(apply, R.id.tv_milestone_name));
        // The applied amount of 1500 is less than the milestone's 2000 escrow; the server stores
        // it as applyAmount.
        PartB.type(apply, R.id.tv_milestone_price, "1500");
        PartB.type(apply, R.id.ev_edit_msg_to_a, "首页已上线，请验收");
        PartB.click(apply, R.id.btn_post_applay);
        waitFor(apply::isFinishing);
        // Submitting moves the milestone to status 3 and finishes the apply screen.
        assertEquals(3, m.status);
        assertEquals(1500, m.applyAmount, 0.001);
        assertEquals("首页已上线，请验收", m.applyRemark);
    }

    @Test
    public void signedHourlyContractShowsHours() throws Exception {
        Market.Contract c = contract("按小时维护", 1, 4);
        Market.WorkLog log = new Market.WorkLog();
        log.id = server.market.newId();
        log.contractId = c.id;
        log.userId = me.id;
        log.endTime = System.currentTimeMillis();
        // The log spans 90 minutes, shown below as 1.5 hours.
        log.startTime = log.endTime - 90 * 60_000L;
        log.workType = 1;
        log.status = 1;
        c.logs.add(log);
        SignedProtocalDetial detail = Robolectric.buildActivity(SignedProtocalDetial.class,
                new Intent(RuntimeEnvironment.getApplication(), SignedProtocalDetial.class).putExtra("contactId", c.id)).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_worktime_total) != null);
        assertEquals("1.5小时", PartB.text(detail, R.id.tv_worktime_total));
        // hourlyMoney "100" is shown as 100 per hour.
        assertEquals("100元/小时", PartB.text(detail, R.id.tv_hours_price));
        assertEquals("每周10小时以内", PartB.text(detail, R.id.tv_hour_of_work)); // weeklyWorkLimit 2: the array's 2nd entry
        ListView logs = detail.findViewById(R.id.lv_tracker);
        assertEquals(1, logs.getAdapter().getCount());

        // party B adds manual time: stored pending party A's agreement and listed as such
        c.allowManual = 1;
        PartB.click(detail, R.id.tv_add_manual);
        Intent addIntent = shadowOf(detail).getNextStartedActivity();
        Activity add = PartB.follow(addIntent);
        PartB.click(add, R.id.add_time_start_time_tv);
        PartB.pickTime(9, 0);
        PartB.click(add, R.id.add_time_end_time_tv);
        // 9:00 to 10:30 gives the same 90 minutes checked on the stored log.
        PartB.pickTime(10, 30);
        PartB.type(add, R.id.workcontent_et, "修复登录页的兼容问题");
        PartB.click(add, R.id.add_time_left_btn);
        waitFor(add::isFinishing);
        Market.WorkLog manual = c.logs.get(1);
        assertEquals(0, manual.status);
        assertEquals(90 * 60_000L, manual.endTime - manual.startTime);
        // The add screen's result is handed back by hand so the detail screen reloads its log.
        PartB.returnResult(detail, addIntent, add);
        waitFor(() -> logs.getAdapter().getCount() == 2);
        View row = logs.getAdapter().getView(1, null, logs);
        assertEquals("待确认", PartB.text(row, R.id.state_tv));
        assertEquals("1.5小时", PartB.text(detail, R.id.tv_total_time)); // not counted before it is agreed

        // tapping it offers re-edit (the remark) and delete
        logs.performItemClick(row, 1, 1);
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        Activity edit = PartB.follow(editIntent);
        assertEquals("修复登录页的兼容问题", PartB.text(edit, R.id.workcontent_et));
        PartB.click(edit, R.id.add_time_left_btn); // re-edit
        PartB.type(edit, R.id.workcontent_et, "修复登录页和注册页的兼容问题");
        PartB.click(edit, R.id.add_time_left_btn); // submit
        waitFor(edit::isFinishing);
        assertEquals("修复登录页和注册页的兼容问题", manual.remark);
        // The detail sets a new adapter when it reloads, so a changed adapter instance marks the
        // reload.
        android.widget.ListAdapter before = logs.getAdapter();
        PartB.returnResult(detail, editIntent, edit);
        waitFor(() -> logs.getAdapter() != before); // the log reloaded

        logs.performItemClick(logs.getAdapter().getView(1, null, logs), 1, 1);
        Intent deleteIntent = shadowOf(detail).getNextStartedActivity();
        Activity delete = PartB.follow(deleteIntent);
        // The right button on this screen deletes the pending log, leaving only the first one.
        PartB.click(delete, R.id.add_time_right_btn);
        waitFor(delete::isFinishing);
        assertEquals(1, c.logs.size());
        PartB.returnResult(detail, deleteIntent, delete);
        waitFor(() -> logs.getAdapter().getCount() == 1);
    }

    @Test
    public void workReportForPartyB() throws Exception {
        Market.Contract c = contract("报表里的合同", 2, 4);
        // The first milestone, 2000 in escrow, is counted in the second figure.
        c.milestones.get(0).status = 3; // release applied for
        Market.Milestone later = new Market.Milestone();
        later.id = server.market.newId();
        later.contractId = c.id;
        later.milestoneMoney = 800; // not in escrow yet
        // The second milestone has only an amount, 800, and no status set, and is counted in the
        // first figure.
        c.milestones.add(later);
        server.market.wallet.put(me.id, 500.0);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        PartB.click(work, R.id.tv_baobiao);
        BaobiaoforPartyBAcitivity report = PartB.next(work);
        waitFor(() -> PartB.text(report, R.id.tv_money1).equals("800.00"));
        assertEquals("2000.00", PartB.text(report, R.id.tv_money2));
        // The fourth figure is the freelancer's wallet balance of 500.
        assertEquals("500.00", PartB.text(report, R.id.tv_money4));
        assertEquals("未托管的工作", PartB.text(report, R.id.tv_head1));
    }
}
