/*
 * Tests party A hiring a freelancer. An offer on HirePersonActivity leads to PayFromHireAcitvity,
 * and the test checks the contracts, orders and wallet this leaves in the market. offer() builds
 * the offer screen for a project, freelancer and payment type, and contractOf() reads back the
 * contract the server made for that project. Screens are built one at a time, so the test moves
 * the lifecycle through the controller and hands each activity result back with receiveResult.
 */
package com.lanratra.sdyijiaoliao.parta;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanratra.backend.Market;
import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.PayFromHireAcitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hiring (the offer, then the payment into escrow). */
@Config(qualifiers = "w400dp-h2000dp")
public class HireTest extends AppTestBase {

    /**
     * paymentType 2 is the milestone offer and 1 the hourly one; personalOrTeam 1 addresses a
     * single person.
     */
    private ActivityController<HirePersonActivity> offer(Market.Project p, UserPaths.User b, int paymentType) {
        Intent intent = new Intent().putExtra("projId", p.id).putExtra("personalOrTeam", 1).putExtra("toId", b.id)
                .putExtra("name", b.nickName).putExtra("paymentType", paymentType);
        return Robolectric.buildActivity(HirePersonActivity.class, intent).setup();
    }

    /**
     * Returns the first contract whose projId matches and null when none does; p.id.equals
     * tolerates contracts seeded with a null projId.
     */
    private static Market.Contract contractOf(Market.Project p) {
        for (Market.Contract c : server.market.contracts.values()) {
            if (p.id.equals(c.projId)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void milestoneOfferPaidFromBalance() throws Exception {
        UserPaths.User client = PartA.user(server, "雇佣甲方", true);
        UserPaths.User b = PartA.freelancer(server, "被雇佣的程序员", 80, 100, "10101", "Java");
        Market.Project p = PartA.project(server, client, "订单系统开发", "10101");
        // A balance of 1000 covers the 600 milestone, leaving 400 afterwards.
        server.market.wallet.put(client.id, 1000.0);
        ActivityController<HirePersonActivity> screen = offer(p, b, 2);
        Activity hire = screen.get();
        // The project's name fills the contract name field once loaded; only then is it
        // overwritten.
        PartA.until(() -> "订单系统开发".equals(PartA.text(hire, R.id.ev_edit_proposal_name)));
        PartA.type(hire, R.id.ev_edit_proposal_name, "订单系统一期");

        // a milestone of 600 yuan, through the milestone screen (which stops this one)
        PartA.click(hire, R.id.btn_add_milestone);
        // Stops the offer screen as the milestone screen's start would.
        screen.pause().stop();
        Activity milestone = PartA.follow(hire);
        PartA.type(milestone, R.id.ev_edit_milestone_desc, "完成下单流程");
        PartA.type(milestone, R.id.ev_edit_milestone_price, "600");
        PartA.click(milestone, R.id.ev_edit_milestone_deadline);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month index.
        date.updateDate(2030, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date listener posted to the main looper before saving.
        shadowOf(Looper.getMainLooper()).idle();
        PartA.click(milestone, R.id.btn_save);
        // The offer screen must be resumed again before it receives the milestone screen's result.
        screen.restart().resume();
        // The milestone screen's result code and intent are delivered by hand, as a real return
        // would.
        shadowOf(hire).receiveResult(new Intent(hire, milestone.getClass()), shadowOf(milestone).getResultCode(),
                shadowOf(milestone).getResultIntent());
        waitForReplies();

        PartA.click(hire, R.id.btn_hired);
        // Hiring is refused until the agreement box is ticked.
        assertEquals("请先阅读并同意协议", PartA.toast());
        PartA.click(hire, R.id.rb_accept_privacy);
        PartA.click(hire, R.id.btn_hired);
        Activity pay = PartA.follow(hire);
        assertTrue(pay instanceof PayFromHireAcitvity);
        // The balance option shows the wallet's 1000 with two decimals.
        PartA.until(() -> PartA.text(pay, R.id.tv_charge_by_yue).contains("1000.00"));
        PartA.click(pay, R.id.ll_yue_pay);
        PartA.click(pay, R.id.btn_confrim);
        PartA.until(pay::isFinishing);
        assertEquals("支付成功", PartA.toast());
        // The pay result closes the offer screen.
        shadowOf(hire).receiveResult(new Intent(hire, PayFromHireAcitvity.class), shadowOf(pay).getResultCode(), null);
        assertTrue(hire.isFinishing());

        Market.Contract c = contractOf(p);
        assertEquals("订单系统一期", c.contractName);
        // A paid milestone offer leaves contract status 2 and milestone status 2.
        assertEquals(2, c.status);
        assertEquals(b.id, c.toId);
        assertEquals(1, c.milestones.size());
        assertEquals(2, c.milestones.get(0).status);
        // 1000 − 600 = 400 is left in the wallet.
        assertEquals(400.0, server.market.balance(client.id), 0.001);
    }

    @Test
    public void hourlyOfferAlipayAndWechatStayUnpaid() throws Exception {
        UserPaths.User client = PartA.user(server, "按时雇佣甲方", true);
        UserPaths.User b = PartA.freelancer(server, "按时工作的程序员", 80, 100, "10101", "Java");
        Market.Project p = PartA.project(server, client, "按小时维护", "10101");
        Activity hire = offer(p, b, 1).get();
        PartA.until(() -> "按小时维护".equals(PartA.text(hire, R.id.ev_edit_proposal_name)));
        // 100 yuan an hour for 20 hours gives orderAccount 100 × 20 = 2000.
        PartA.type(hire, R.id.ev_edit_price_prehour, "100");
        PartA.type(hire, R.id.ev_edit_hours, "20");
        PartA.click(hire, R.id.tv_limited_worktime);
        // Index 2 of the weekly-limit picker, stored later as "3".
        PartA.pick(2);
        PartA.click(hire, R.id.rb_accept_privacy);
        // a lone decimal point as the rate is refused with a message
        PartA.type(hire, R.id.ev_edit_price_prehour, ".");
        PartA.click(hire, R.id.btn_hired);
        assertEquals(hire.getString(R.string.small_input_hour_price), PartA.toast());
        PartA.type(hire, R.id.ev_edit_price_prehour, "100");
        PartA.click(hire, R.id.btn_hired);
        Intent toPay = shadowOf(hire).getNextStartedActivity();
        assertEquals(2000f, toPay.getFloatExtra("orderAccount", 0), 0.001);

        Activity alipay = Robolectric.buildActivity(PayFromHireAcitvity.class, toPay).setup().get();
        PartA.click(alipay, R.id.ll_zhifubao_pay);
        Locale device = Locale.getDefault();
        // The locale change covers only the confirm click, where the amount is formatted, and is
        // undone straight after.
        Locale.setDefault(Locale.GERMANY); // a device whose decimal separator is a comma
        PartA.click(alipay, R.id.btn_confrim);
        Locale.setDefault(device);
        // The contract exists before the Alipay payment, which never completes here.
        PartA.until(() -> contractOf(p) != null);
        Market.Contract c = contractOf(p);
        assertEquals("the picked 每周10-30小时, 1-based", "3", c.weeklyWorkLimit);
        PartA.until(alipay::isFinishing);
        // Status 1: the contract stays unpaid.
        assertEquals(1, c.status);

        // Reusing the same intent makes a second pay screen, which creates a second contract for
        // the project.
        Activity wechat = Robolectric.buildActivity(PayFromHireAcitvity.class, toPay).setup().get();
        PartA.click(wechat, R.id.ll_weichat_pay);
        PartA.click(wechat, R.id.btn_confrim);
        PartA.until(() -> server.market.contracts.values().stream().filter(x -> p.id.equals(x.projId)).count() == 2);
        for (Market.Contract each : server.market.contracts.values()) {
            if (p.id.equals(each.projId)) {
                assertEquals("no payment completes", 1, each.status);
            }
        }
        for (Market.Order o : server.market.orders.values()) {
            if (o.userId.equals(client.id)) {
                assertFalse(o.paid);
            }
        }
        // No wallet was set up and nothing was paid, so the balance stays 0.
        assertEquals(0.0, server.market.balance(client.id), 0.001);
    }
}
