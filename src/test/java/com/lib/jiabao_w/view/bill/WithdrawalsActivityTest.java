/*
 * Drives the withdrawal screen opened from 我的账单. It covers the amount limits that turn the
 * withdraw button on and off, choosing a card through the bank-card list in select mode, and the
 * pay-password dialog that sends the withdrawal. The tests share loaded and askPassword. Results
 * of started screens are handed back by hand with receiveResult. The stub server's collector and
 * bill list are read afterwards to check what the withdrawal changed.
 */
package com.lib.jiabao_w.view.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import stubserver.StubServer;

import static com.lib.jiabao_w.view.bill.MyBankCardActivityTest.addSecondCard;
import static com.lib.jiabao_w.view.bill.MyBankCardActivityTest.checked;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.me;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.text;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawalsActivityTest extends AppTest {

    /** Waits for the opened 提现 screen to show its first card and the balance. */
    static WithdrawalsActivity loaded(WithdrawalsActivity w) {
        // Waits on both the card number and the balance prompt, so tests can read either one right
        // after.
        waitFor(() -> text(w, R.id.tv_bank_number).length() > 0 && text(w, R.id.tv_withdrawals_prompt).contains("余额"));
        return w;
    }

    /** Types the amount and taps 提现; returns the pay-password dialog's field. */
    static EditText askPassword(WithdrawalsActivity w, String amount) {
        type(w, R.id.et_withdrawals_amount, amount);
        click(w, R.id.btn_withdrawals);
        return ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password);
    }

    @Test
    public void withdrawsToTheChosenCardWithThePayPassword() {
        addSecondCard();
        MyBillActivity bill = myBill();
        click(bill, R.id.ll_withdrawals);
        Intent toWithdrawals = waitForStarted(bill);
        WithdrawalsActivity w = loaded(start(toWithdrawals));
        assertEquals("中国工商银行", text(w, R.id.tv_bank));
        assertTrue(text(w, R.id.tv_withdrawals_prompt).contains("最少提现1000绿叶币，余额5000.0绿叶币"));
        // The bank icon comes through Glide from the stand-in.
        waitFor(() -> ((ImageView) w.findViewById(R.id.iv_bank)).getDrawable() != null);

        click(w, R.id.ll_select_bank_card);
        Intent select = shadowOf(w).getNextStartedActivity();
        // Select mode carries the id of the card now chosen, 1 for the seeded first card, so the
        // list can tick it.
        assertEquals(MyBankCardActivity.STATUS_SELECT, select.getIntExtra(MyBankCardActivity.OPERATE_STATUS, 0));
        assertEquals(1, select.getIntExtra(MyBankCardActivity.BANK_CARD_ID, 0));
        MyBankCardActivity cards = start(select);
        RecyclerView list = cards.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(checked(list, 0));
        // Tapping the second row in select mode finishes the list with that card as its result.
        list.getChildAt(1).performClick();
        assertTrue(cards.isFinishing());
        // The result reaches the withdrawal screen only when handed over here; the screen then
        // shows the 招商银行 card ending 1234.
        shadowOf(w).receiveResult(select, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("招商银行", text(w, R.id.tv_bank));
        assertEquals("尾号1234储蓄卡", text(w, R.id.tv_bank_number));

        // Six digits send the withdrawal without a tap on 确定. The amount 1200 shows as 120.0, a
        // tenth, just as 5000 gives 500.0 in the limits test.
        askPassword(w, "1200").setText("123456");
        assertEquals("120.0", text(w, R.id.tv_rmb));
        waitForToast("提现成功");
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // The seeded 5000 minus the 1200 withdrawn leaves 3800, and the newest bill records the
        // same amount as -1200.
        assertEquals(3800, me().get("balance").getAsInt());
        JsonArray bills = StubServer.list("bills");
        JsonObject last = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals(7, last.get("type").getAsInt());
        assertEquals(-1200, last.get("deal_amount").getAsInt());

        // Handing RESULT_OK to 我的账单 makes it load the balance again.
        shadowOf(bill).receiveResult(toWithdrawals, Activity.RESULT_OK, null);
        waitFor(() -> text(bill, R.id.tv_balance).equals("3800.0"));
    }

    @Test
    public void amountMustBeAtLeast1000AndWithinTheBalance() {
        WithdrawalsActivity w = loaded(open(myBill(), R.id.ll_withdrawals));
        // 999 is one under the 1000 minimum and 5001 is one over the 5000 balance. Both disable
        // the button, while exactly 5000 enables it.
        type(w, R.id.et_withdrawals_amount, "999");
        assertEquals("少于1000", text(w, R.id.tv_money_info));
        assertFalse(w.findViewById(R.id.btn_withdrawals).isEnabled());
        type(w, R.id.et_withdrawals_amount, "5001");
        assertEquals("超过余额", text(w, R.id.tv_money_info));
        assertFalse(w.findViewById(R.id.btn_withdrawals).isEnabled());
        type(w, R.id.et_withdrawals_amount, "5000");
        assertEquals("绿叶币", text(w, R.id.tv_money_info));
        assertEquals("500.0", text(w, R.id.tv_rmb));
        assertTrue(w.findViewById(R.id.btn_withdrawals).isEnabled());
        type(w, R.id.et_withdrawals_amount, "");
        assertFalse(w.findViewById(R.id.btn_withdrawals).isEnabled());
    }

    @Test
    public void withdrawStaysOffWithoutABankCard() {
        // Removes the seeded card at index 0, so the screen opens with no card chosen.
        StubServer.list("bank_cards").remove(0);
        WithdrawalsActivity w = open(myBill(), R.id.ll_withdrawals);
        // With no card chosen, the wait is on the 未选择银行卡 label instead of on a card number.
        waitFor(() -> text(w, R.id.tv_bank).equals("未选择银行卡") && text(w, R.id.tv_withdrawals_prompt).contains("余额"));
        type(w, R.id.et_withdrawals_amount, "1200");
        assertEquals("绿叶币", text(w, R.id.tv_money_info));
        // 1200 passes the amount check, yet the button stays off for want of a card.
        assertFalse(w.findViewById(R.id.btn_withdrawals).isEnabled());

        // A card added and chosen then lets the amount typed before go out.
        MyBankCardActivityTest.addSecondCard();
        MyBankCardActivityTest.pick(w, MyBankCardActivityTest.choose(w, 1), 0);
        assertTrue(w.findViewById(R.id.btn_withdrawals).isEnabled());
    }

    @Test
    public void payPasswordIsSixDigitsAndCheckedByTheStandIn() {
        WithdrawalsActivity w = loaded(open(myBill(), R.id.ll_withdrawals));
        // Records the threads alive before the tap, so only timers the dialog starts are waited
        // on.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        EditText password = askPassword(w, "1200");
        // The dialog's keyboard timer ends once it has shown the keyboard.
        waitForNewTimersToEnd(before);
        // A non-digit is refused at once with a toast, and the field is emptied.
        password.setText("12a");
        assertEquals("密码只能是数字", ShadowToast.getTextOfLatestToast());
        assertEquals("", password.getText().toString());
        password.setText("123");
        // Three digits are checked only when 确定 is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        assertEquals("你输入的密码长度不够哦~", ShadowToast.getTextOfLatestToast());
        // A wrong six-digit password goes out and is refused. The screen stays open and the
        // balance stays at 5000.
        password.setText("654321");
        waitForToast("支付密码错误");
        assertFalse(w.isFinishing());
        assertEquals(5000, me().get("balance").getAsInt());
    }
}
