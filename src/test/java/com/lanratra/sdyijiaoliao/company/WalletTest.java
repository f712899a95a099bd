/*
 * A Robolectric test that walks the wallet through the whole bank-card flow against the fake
 * backend: bind a card, withdraw to it, check the bill record, then unbind. The wallet screen
 * stays alive for the whole test, and its controller is cycled through pause, stop, restart and
 * resume to mimic coming back from the screens it starts. Those screens are reached with tapUntil,
 * because what a wallet button opens depends on bank state that arrives asynchronously. Each
 * reached screen is built with Company.open from the started intent.
 */
package com.lanratra.sdyijiaoliao.company;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanratra.backend.UserPaths;
import com.lanratra.sdyijiaoliao.AppTestBase;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.wallet.AddBankCardActivity;
import com.lanratra.sdyijiaoliao.view.wallet.BankInfoActivity;
import com.lanratra.sdyijiaoliao.view.wallet.BillDetailActivity;
import com.lanratra.sdyijiaoliao.view.wallet.CashWithdrawalActivity;
import com.lanratra.sdyijiaoliao.view.wallet.MakeMoneytoBankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    /** Taps button until the wallet opens the target screen (the bank state arrives with the profile). */
    private static Intent tapUntil(MakeMoneytoBankActivity wallet, int button, Class<?> target) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            // Each poll clicks again. getNextStartedActivity removes the intent it returns, so
            // intents for the wrong screen are thrown away before the next try.
            wallet.findViewById(button).performClick();
            opened[0] = shadowOf(wallet).getNextStartedActivity();
            return opened[0] != null && opened[0].getComponent().getClassName().equals(target.getName());
        });
        return opened[0];
    }

    @Test
    public void bindACardWithdrawToItAndUnbindIt() throws Exception {
        UserPaths.User me = Company.user(server, "钱包主人", true);
        synchronized (server) {
            // The balance is set directly in the fake market's wallet, under the server lock.
            server.market.wallet.put(me.id, 500.0);
        }
        ActivityController<MakeMoneytoBankActivity> controller = Robolectric.buildActivity(MakeMoneytoBankActivity.class).setup();
        MakeMoneytoBankActivity wallet = controller.get();
        TextView balance = wallet.findViewById(R.id.tv_account_value);
        // The balance is shown with a ¥ sign and two decimals.
        waitFor(() -> "¥500.00".contentEquals(balance.getText()));

        AddBankCardActivity bind = Company.open(tapUntil(wallet, R.id.btn_add_card, AddBankCardActivity.class));
        ((EditText) bind.findViewById(R.id.ev_bank_address)).setText("北京中关村支行");
        ((EditText) bind.findViewById(R.id.ev_edit_card_num)).setText("6222021234567890128");
        // The acceptance control is ticked before submitting the card.
        bind.findViewById(R.id.rb_accept).performClick();
        bind.findViewById(R.id.btn_add_card).performClick();
        waitFor(bind::isFinishing);
        // The bind is recorded on the server's user object.
        assertEquals(1, me.isBindBank);

        // The wallet is brought back to the foreground, as on returning from the bind screen,
        // before the withdrawal button is tapped.
        controller.pause().stop().restart().resume();
        CashWithdrawalActivity cash = Company.open(tapUntil(wallet, R.id.btn_money_to_bank, CashWithdrawalActivity.class));
        TextView card = cash.findViewById(R.id.tv_bank_info);
        // The card shows as the bank name followed by the last four digits of the card number,
        // 0128.
        waitFor(() -> "中国工商银行(0128)".contentEquals(card.getText()));
        ((EditText) cash.findViewById(R.id.ev_edit_withdraw_count)).setText("120");
        cash.findViewById(R.id.btn_withdrawal).performClick();
        waitFor(cash::isFinishing);
        controller.pause().stop().restart().resume();
        // After the withdrawal and a return to the wallet, the balance reads 500 − 120 = 380.
        waitFor(() -> "¥380.00".contentEquals(balance.getText()));

        wallet.findViewById(R.id.righttext_imgback).performClick();
        // The bill screen is built from the intent that the wallet's top-right action started.
        ActivityController<BillDetailActivity> billsController = Robolectric.buildActivity(BillDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup();
        BillDetailActivity bills = billsController.get();
        RecyclerView rows = bills.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        TextView money = Company.row(rows, 0).findViewById(R.id.tv_money);
        assertEquals("120元", money.getText().toString());
        // Coming back to the records asks for the next (empty) page: the record stays, with no empty text.
        billsController.pause().stop().restart().resume();
        // pageNum is read by reflection. The test takes 3 as the sign that the request made on
        // resume has been handled.
        waitFor(() -> (int) ReflectionHelpers.getField(bills, "pageNum") == 3);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, bills.findViewById(R.id.empty_tv).getVisibility());

        // With a card bound, the same add-card button now leads to the bank info screen.
        BankInfoActivity info = Company.open(tapUntil(wallet, R.id.btn_add_card, BankInfoActivity.class));
        TextView bank = info.findViewById(R.id.tv_bank_name);
        waitFor(() -> "中国工商银行".contentEquals(bank.getText()));
        info.findViewById(R.id.tv_unbindbank).performClick();
        // Unbinding clears isBindBank on the server and closes the info screen.
        waitFor(() -> me.isBindBank == 0 && info.isFinishing());
    }
}
