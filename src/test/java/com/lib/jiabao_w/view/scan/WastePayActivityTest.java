/*
 * Robolectric tests of the waste-recovery pay screen for seeded customer 1001, reached by tapping
 * the recovery button on the customer screen. Each payment goes through pay, which types an
 * amount, taps pay and waits until StubServer has a new recovery order and a dialog is showing;
 * the test then drives that dialog. Outcomes are checked against StubServer state: the last
 * order's status (6 after a completed payment, 4 when it stays unpaid), the balance of collector 1
 * and the customer's balance, which start at 5000 and 320.5.
 */
package com.lib.jiabao_w.view.scan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.bill.FindPayPasswordActivity;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WastePayActivityTest extends AppTest {

    /** The pay screen of customer 1001 (balance 320.5) as its customer screen opens it. */
    private static WastePayActivity openPay() {
        NewUserInfoActivity info = NewUserInfoActivityTest.openCustomer("1001");
        // The recovery button is tapped only once the activated section is visible, that is, after
        // the customer has loaded.
        waitFor(() -> info.findViewById(R.id.ll_activated).getVisibility() == View.VISIBLE);
        click(info, R.id.btn_waste_recovery);
        // The intent the customer screen fired is only recorded, so start launches it here and
        // returns the pay screen.
        return start(shadowOf(info).getNextStartedActivity());
    }

    /** Types the amount, taps 确认支付 and returns the pay dialog the confirmed order brings. */
    private static Dialog pay(WastePayActivity pay, String amount) {
        // Counting orders first lets the wait tell a new order from earlier ones, including the
        // order of a previous pay call in the same test.
        int orders = StubServer.list("recovery_orders").size();
        type(pay, R.id.edit_money, amount);
        click(pay, R.id.txt_pay);
        waitFor(() -> StubServer.list("recovery_orders").size() > orders
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The newest waste-recovery order of the stand-in. */
    private static JsonObject lastOrder() {
        JsonElement last = null;
        for (JsonElement o : StubServer.list("recovery_orders")) {
            last = o;
        }
        // Needs at least one order: on an empty list last stays null and this line throws
        // NullPointerException.
        return last.getAsJsonObject();
    }

    private static float collectorBalance() {
        // Balance of collector 1, the account that the payments in these tests draw from.
        return StubServer.collector(1).get("balance").getAsFloat();
    }

    @Test
    public void paysTheCustomerFromTheBalanceWithThePayPassword() {
        login();
        WastePayActivity pay = openPay();
        assertTrue(visibleText(pay.getWindow().getDecorView()).contains("李阿姨\nU1001"));
        Dialog dialog = pay(pay, "50");
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("本次交易您需要支付50.0绿叶币，确认要支付吗？"));
        // performClick returns true only when a listener handled the tap, so this also checks that
        // the button is wired.
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_input_password).getVisibility());
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText("123456");

        Intent result = waitForStarted(pay);
        assertEquals(PaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(PaymentResultsActivity.SUCCESS, result.getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        assertEquals(6, lastOrder().get("status").getAsInt());
        // 50 moves from collector to customer: 5000 - 50 = 4950 and 320.5 + 50 = 370.5.
        assertEquals(4950, collectorBalance(), 0.001);
        assertEquals(370.5, StubServer.byId("customers", 1001).get("balance").getAsFloat(), 0.001);
    }

    @Test
    public void wrongPayPasswordIsAskedAgain() {
        login();
        WastePayActivity pay = openPay();
        Dialog dialog = pay(pay, "50");
        dialog.findViewById(R.id.tv_determine).performClick();
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText("111111");
        waitFor(() -> "你输入的密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts no result screen, leaves the order at status 4 and the
        // collector's balance at 5000.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(4, lastOrder().get("status").getAsInt());
        assertEquals(5000, collectorBalance(), 0.001);
    }

    @Test
    public void quickPayPaysUpTo200WithoutPassword() {
        // Quick pay is switched on for collector 1 in StubServer before login.
        StubServer.collector(1).addProperty("quick_pay", 1);
        login();
        WastePayActivity pay = openPay();
        Dialog dialog = pay(pay, "201");
        dialog.findViewById(R.id.tv_determine).performClick();
        // 201 is over the 200 limit, so the password section still appears; cancel closes the
        // dialog without paying.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_input_password).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();

        dialog = pay(pay, "200");
        dialog.findViewById(R.id.tv_determine).performClick();
        assertEquals(PaymentResultsActivity.SUCCESS, waitForStarted(pay).getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        // Only the 200 payment is drawn, 5000 - 200 = 4800, because the cancelled 201 order took
        // nothing.
        assertEquals(4800, collectorBalance(), 0.001);
    }

    @Test
    public void withoutPayPasswordTheCollectorIsSentToSetOne() {
        StubServer.collector(1).addProperty("pay_password", "");
        login();
        WastePayActivity pay = openPay();
        Dialog dialog = pay(pay, "50");
        dialog.findViewById(R.id.tv_determine).performClick();
        // With pay_password emptied, confirming closes the dialog and starts
        // FindPayPasswordActivity in set mode instead of showing the password input.
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(FindPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(FindPayPasswordActivity.IS_SET_PASSWORD, false));
    }

    /** An empty amount, or one that is only a decimal point, is refused before any order. */
    @Test
    public void emptyOrDotAmountIsRefused() {
        login();
        WastePayActivity pay = openPay();
        int orders = StubServer.list("recovery_orders").size();
        type(pay, R.id.edit_money, "5");
        // 5 is typed and then removed, so the amount is empty after an edit rather than never
        // touched.
        type(pay, R.id.edit_money, "");
        click(pay, R.id.txt_pay);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(pay, R.id.edit_money, ".");
        click(pay, R.id.txt_pay);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // Neither refusal created an order.
        assertEquals(orders, StubServer.list("recovery_orders").size());
    }

    @Test
    public void notEnoughBalanceOffersAlipayAndWechatWhichLeaveTheOrderUnpaid() {
        login();
        WastePayActivity pay = openPay();
        // 6000 is more than the collector's 5000, so the dialog offers third-party payment instead
        // of the balance.
        Dialog dialog = pay(pay, "6000");
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("余额不足，请选择支付方式"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming with the default choice ends in the cancel toast with the order left at
        // status 4.
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, lastOrder().get("status").getAsInt());

        dialog = pay(pay, "6000");
        dialog.findViewById(R.id.rb_wx_pay).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        String serial = lastOrder().get("serial").getAsString();
        // WeChat pay leaves a pending payment under the order's serial in StubServer; waiting for
        // it makes sure the request went out before checking that the order is still unpaid and no
        // result screen started.
        waitFor(() -> StubServer.find("pending_payments", "serial", serial) != null);
        assertEquals(4, lastOrder().get("status").getAsInt());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
