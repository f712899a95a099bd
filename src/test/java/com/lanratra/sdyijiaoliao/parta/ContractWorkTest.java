/*
 * Robolectric tests of contract work. Each test seeds users, contracts, milestones, refunds and
 * work logs on the fake server through the PartA helpers. It launches a screen with the extras the
 * app would pass, drives it with clicks, typing and dialogs, and waits with PartA.until. It then
 * asserts on both the screen and the fake market objects, which the screens change through the
 * server. The two release-request tests share a helper that leaves the contract screen in a field,
 * so the review screen's result can be handed back to it.
 */
package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.activity.ReviewFangKuanInfoActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.ApplyRefundActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.BaobiaoForPartyAActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.WebViewActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.AddManualTimeActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.AddNearingMilestone;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ContractInfoForPatyAActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.PayFromTruFundActivity;
import com.lanratra.sdyijiaoliao.view.protocol.ConfrimProtocolActivity;
import com.lanratra.sdyijiaoliao.view.protocol.RefuseProtocalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Milestones and escrow, refunds, manual hours, the report, the agreement, party B's answer. */
@Config(qualifiers = "w400dp-h2000dp")
public class ContractWorkTest extends AppTestBase {

    @Test
    public void addMilestoneThenPutItInEscrow() throws Exception {
        UserPaths.User client = PartA.user(server, "托管甲方", true);
        // The contract starts with one milestone of 200, so the one added below becomes index 1,
        // and the total becomes 200 + 350 = 550.
        Market.Contract c = PartA.contract(server, client, PartA.user(server, "托管乙方", false), null, 2, 4, 200);
        server.market.wallet.put(client.id, 500.0);
        Activity add = Robolectric.buildActivity(AddNearingMilestone.class,
                new Intent().putExtra("startType", 1).putExtra("contractId", c.id)).setup().get();
        PartA.type(add, R.id.ev_edit_milestone_desc, "上线部署");
        PartA.type(add, R.id.ev_edit_milestone_price, "350");
        PartA.click(add, R.id.ev_edit_milestone_deadline);
        // The deadline field opens a date picker. The looper is idled after OK so the date handler
        // runs before save reads the field.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PartA.click(add, R.id.btn_save);
        PartA.until(add::isFinishing);
        Market.Milestone ms = c.milestones.get(1);
        assertEquals("上线部署", ms.milestoneDesc);
        assertEquals(550.0, c.totalAmount, 0.001);

        // escrow for it, from the balance (the extras WorkMilestonFgNew puts)
        Intent intent = new Intent().putExtra("orderAccount", "350.00").putExtra("orderDes", ms.milestoneDesc)
                .putExtra("productType", "1").putExtra("orderContractId", c.id).putExtra("projectId", "")
                .putExtra("contractType", "2").putExtra("orderMilestoneId", ms.id).putExtra("orderCreateType", "4")
                .putExtra("userType", "1");
        Activity pay = Robolectric.buildActivity(PayFromTruFundActivity.class, intent).setup().get();
        // a transfer without its proof picture is refused; paying from the balance is still possible
        PartA.click(pay, R.id.ll_zhuanzhang_pay);
        PartA.click(pay, R.id.btn_confrim);
        PartA.until(() -> pay.getString(R.string.error_upload_bank_pic).equals(PartA.toast()));
        assertTrue(pay.findViewById(R.id.btn_confrim).isClickable());
        PartA.click(pay, R.id.ll_yue_pay);
        PartA.click(pay, R.id.btn_confrim);
        PartA.until(pay::isFinishing);
        assertEquals("支付成功", PartA.toast());
        assertEquals(2, ms.status);
        // The wallet seeded with 500 pays 350 into escrow, leaving 500 - 350 = 150. The milestone
        // moves to status 2, the escrowed state the other tests seed by hand.
        assertEquals(150.0, server.market.balance(client.id), 0.001);
    }

    @Test
    public void viewRefundRequestAndApplyAgain() throws Exception {
        UserPaths.User client = PartA.user(server, "退款甲方", true);
        Market.Contract c = PartA.contract(server, client, PartA.user(server, "退款乙方", false), null, 2, 4, 800);
        // The state the refund screen reads: an escrowed milestone of 800, linked through
        // refundApplyId to an existing refund whose refundStatus is 0.
        Market.Milestone ms = c.milestones.get(0);
        ms.status = 2;
        ms.trustAmount = 800;
        Market.Refund r = new Market.Refund();
        r.id = server.market.newId();
        r.contractId = c.id;
        r.contractMilestoneId = ms.id;
        r.userId = client.id;
        r.reason = "乙方长时间没有交付成果";
        r.createTime = System.currentTimeMillis();
        server.market.refunds.put(r.id, r);
        ms.refundStatus = 0;
        ms.refundApplyId = r.id;
        Activity refund = Robolectric.buildActivity(ApplyRefundActivity.class,
                new Intent().putExtra("refundApplyId", r.id)).setup().get();
        // The screen loads the existing request, so the stored reason, the escrowed amount and the
        // milestone name appear before anything is typed.
        PartA.until(() -> "乙方长时间没有交付成果".equals(PartA.text(refund, R.id.why_et)));
        assertEquals("800.0元", PartA.text(refund, R.id.host_money_tv));
        assertEquals("里程碑1", PartA.text(refund, R.id.milestone_name));

        // A first submit with the loaded reason is not checked. Only the submit after retyping is
        // asserted, and it must rewrite the same refund record's reason.
        PartA.click(refund, R.id.refund_submit);
        PartA.type(refund, R.id.why_et, "乙方两周没有任何回复，申请退款");
        PartA.click(refund, R.id.refund_submit);
        PartA.until(() -> "退款申请成功".equals(PartA.toast()));
        assertEquals("乙方两周没有任何回复，申请退款", r.reason);
    }

    @Test
    public void partyAAgreesToManualHours() throws Exception {
        UserPaths.User client = PartA.user(server, "工时甲方", true);
        UserPaths.User b = PartA.user(server, "工时乙方", false);
        Market.Contract c = PartA.contract(server, client, b, null, 1, 4);
        Market.WorkLog log = new Market.WorkLog();
        log.id = server.market.newId();
        log.contractId = c.id;
        log.userId = b.id;
        // A work log from three hours ago to one hour ago, i.e. two hours, still waiting for party
        // A.
        log.startTime = System.currentTimeMillis() - 3 * 3600_000L;
        log.endTime = System.currentTimeMillis() - 3600_000L;
        log.remark = "修复登录页面的问题";
        c.logs.add(log);
        // from the contract's work log page (WorkLogforHours) to the entry, then back
        Activity contract = Robolectric.buildActivity(ContractInfoForPatyAActivity.class,
                new Intent().putExtra("contactId", c.id)).setup().get();
        // tapRow is retried until a pending row has loaded and been tapped, which starts the
        // manual time entry for a result.
        PartA.until(() -> PartA.tapRow(contract.getWindow().getDecorView(), "待确认"));
        String hoursBefore = PartA.text(contract, R.id.tv_total_time); // the hours tab counts agreed time only
        ShadowActivity.IntentForResult open = shadowOf(contract).getNextStartedActivityForResult();
        Activity time = Robolectric.buildActivity(AddManualTimeActivity.class, open.intent).setup().get();
        // The left button asks for confirmation in a dialog; confirming marks the log as agreed
        // (status 1).
        PartA.click(time, R.id.add_time_left_btn);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        PartA.until(time::isFinishing);
        assertEquals("提交成功", PartA.toast());
        assertEquals(1, log.status);
        // Hands the entry screen's result back to the contract screen as Android would on return.
        // The reload must show the row as agreed and add its two hours to the total.
        shadowOf(contract).receiveResult(open.intent, shadowOf(time).getResultCode(), null);
        PartA.until(() -> withText(contract, "已确认") != null && withText(contract, "待确认") == null);
        assertNotEquals(hoursBefore, PartA.text(contract, R.id.tv_total_time));
    }

    @Test
    public void partyAReport() throws Exception {
        UserPaths.User client = PartA.user(server, "报表甲方", true);
        Market.Contract c = PartA.contract(server, client, PartA.user(server, "报表乙方", false), null, 2, 4, 300, 700);
        c.milestones.get(0).status = 2;
        c.milestones.get(0).trustAmount = 300;
        server.market.wallet.put(client.id, 50.0);
        Activity report = Robolectric.buildActivity(BaobiaoForPartyAActivity.class).setup().get();
        // With the first milestone's 300 escrowed, the second's 700 not escrowed and a 50 balance,
        // the report must show 300, 700, 0.00 and 50 in its four money fields.
        PartA.until(() -> "300.00".equals(PartA.text(report, R.id.tv_money2)));
        assertEquals("700.00", PartA.text(report, R.id.tv_money1));
        assertEquals("0.00", PartA.text(report, R.id.tv_money3));
        assertEquals("50.00", PartA.text(report, R.id.tv_money4));
    }

    /** The contract screen the release request was opened from. */
    private Activity contract;

    /** Party B asked for the release of the milestone's 2000 in escrow; party A opens the request from the contract. */
    private ReviewFangKuanInfoActivity reviewReleaseRequest(UserPaths.User b) throws Exception {
        UserPaths.User client = PartA.user(server, "放款甲方", true);
        Market.Contract c = PartA.contract(server, client, b, PartA.project(server, client, "官网开发", "1"), 2, 4, 2000);
        Market.Milestone ms = c.milestones.get(0);
        // Status 3 with applyAmount equal to the escrow and a remark is the pending release
        // request that the review screen shows.
        ms.status = 3;
        ms.trustAmount = 2000;
        ms.applyAmount = 2000;
        ms.applyRemark = "首页已上线，请验收";
        contract = Robolectric.buildActivity(ContractInfoForPatyAActivity.class,
                new Intent().putExtra("contactId", c.id)).setup().get();
        // Waits for both tabs before selecting the second, because the tabs arrive with the loaded
        // contract.
        PartA.until(() -> contract.findViewById(R.id.tl_protocal_detail) != null
                && ((TabLayout) contract.findViewById(R.id.tl_protocal_detail)).getTabCount() == 2);
        ((TabLayout) contract.findViewById(R.id.tl_protocal_detail)).getTabAt(1).select();
        RecyclerView milestones = contract.findViewById(R.id.rcv_milestone_contractinfo);
        // Waits until the adapter has more than three rows before scanning.
        PartA.until(() -> milestones.getAdapter().getItemCount() > 3);
        for (int i = 0; i < milestones.getAdapter().getItemCount(); i++) {
            // Scrolls to every row of view type 2 so it gets laid out and its "查看申请" button can be
            // found by text.
            if (milestones.getAdapter().getItemViewType(i) == 2) milestones.scrollToPosition(i);
        }
        PartA.until(() -> withText(contract, "查看申请") != null);
        withText(contract, "查看申请").performClick();
        // The review screen is built from the intent the button started on the contract screen.
        ReviewFangKuanInfoActivity review = PartA.follow(contract);
        PartA.until(() -> "首页已上线，请验收".equals(PartA.text(review, R.id.tv_aplly_info)));
        assertEquals("2000.0元", PartA.text(review, R.id.tv_milestone_aplly_price));
        return review;
    }

    @Test
    public void partyAAgreesToReleaseRequest() throws Exception {
        UserPaths.User b = PartA.user(server, "放款乙方", false);
        ReviewFangKuanInfoActivity review = reviewReleaseRequest(b);
        // The milestone is looked up by the milestoneid extra the contract screen put on the
        // review intent.
        Market.Milestone ms = server.market.milestone(review.getIntent().getStringExtra("milestoneid"));
        PartA.click(review, R.id.btn_accept_fangkuan);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意放款").performClick();
        PartA.until(review::isFinishing);
        assertEquals(2, shadowOf(review).getResultCode());
        assertEquals(4, ms.status);
        // Agreeing sets result code 2, moves the milestone to status 4 and pays the whole 2000
        // escrow to party B.
        assertEquals(2000, server.market.balance(b.id), 0.001);
        shadowOf(contract).receiveResult(review.getIntent(), 2, null); // the contract's milestones reload
        PartA.until(() -> withText(contract, "查看申请") == null || !withText(contract, "查看申请").isShown());

        // an hourly contract opened next shows its own work log, not the reloaded contract's
        Market.Contract hourly = PartA.contract(server, server.users.user(server.market.contracts.get(ms.contractId).fromId), b, null, 1, 4);
        Market.WorkLog log = new Market.WorkLog();
        log.id = server.market.newId();
        log.contractId = hourly.id;
        log.userId = b.id;
        log.startTime = System.currentTimeMillis() - 3 * 3600_000L;
        log.endTime = System.currentTimeMillis() - 3600_000L;
        hourly.logs.add(log);
        Activity next = Robolectric.buildActivity(ContractInfoForPatyAActivity.class,
                new Intent().putExtra("contactId", hourly.id)).setup().get();
        PartA.until(() -> next.findViewById(R.id.lv_tracker) != null
                && ((ListView) next.findViewById(R.id.lv_tracker)).getAdapter() != null);
        assertEquals(1, ((ListView) next.findViewById(R.id.lv_tracker)).getAdapter().getCount());
    }

    @Test
    public void partyARefusesReleaseRequest() throws Exception {
        UserPaths.User b = PartA.user(server, "被拒乙方", false);
        ReviewFangKuanInfoActivity review = reviewReleaseRequest(b);
        Market.Milestone ms = server.market.milestone(review.getIntent().getStringExtra("milestoneid"));
        PartA.click(review, R.id.btn_refuse_fangkuan);
        PartA.until(review::isFinishing);
        // Refusing puts the milestone back to status 2 with the 2000 still in escrow and nothing
        // paid to party B.
        assertEquals(2, ms.status);
        assertEquals(2000, ms.trustAmount, 0.001);
        assertEquals(0, server.market.balance(b.id), 0.001);
    }

    @Test
    public void platformAgreementPage() throws Exception {
        Activity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView web = page.findViewById(R.id.web_pravicy);
        // The agreement screen needs no extras; it loads a URL ending in the agreement page's
        // path.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/agreement/agreement.html"));
    }

    @Test
    public void partyBAcceptsOneContractAndRefusesAnother() throws Exception {
        UserPaths.User client = PartA.user(server, "发合同甲方", false);
        UserPaths.User b = PartA.user(server, "签约的乙方", true);
        Market.Contract first = PartA.contract(server, client, b, null, 2, 2, 100);
        Market.Contract second = PartA.contract(server, client, b, null, 2, 2, 100);

        Activity accept = Robolectric.buildActivity(ConfrimProtocolActivity.class,
                new Intent().putExtra("contractId", first.id)).setup().get();
        PartA.type(accept, R.id.ev_to_partyA_msg, "很高兴合作");
        // The sign button stays disabled until the agreement radio is ticked, even with a message
        // typed.
        assertFalse("signing needs the agreement", accept.findViewById(R.id.btn_bottom_btn1).isEnabled());
        PartA.click(accept, R.id.ll_rediobutton_bg);
        PartA.click(accept, R.id.btn_bottom_btn1);
        PartA.until(accept::isFinishing);
        // Accepting moves the contract to status 4.
        assertEquals(4, first.status);

        Activity refuse = Robolectric.buildActivity(RefuseProtocalActivity.class,
                new Intent().putExtra("contractId", second.id)).setup().get();
        // A preset reason is picked and then custom text is typed. The contract ends at status 3
        // with the typed text saved in msg.
        PartA.click(refuse, R.id.rb_refuse_reason2);
        PartA.type(refuse, R.id.ev_refuse_reason, "时间安排不过来");
        PartA.click(refuse, R.id.btn_bottom_btn1);
        PartA.until(refuse::isFinishing);
        assertEquals(3, second.status);
        assertEquals("时间安排不过来", second.msg);
    }
}
