/*
 * Tests the order detail screen against orders held by StubServer. The tests cover what each
 * status shows, paying a pending order from the collector's balance through the pay dialog, short
 * and wrong passwords, a payment the server refuses, a collector without a pay password, and
 * third-party payment choices that leave the order unpaid. open logs in and waits until the order
 * has loaded, pay taps 去支付 and returns the dialog once it shows, and order reads the server's
 * record for a serial, so every check sees the server's current state.
 */
package com.lib.jiabao_w.view.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.bill.FindPayPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WasterRecoveryOrderDetailActivityTest extends AppTest {

    /** 李阿姨's pending order of 14 coins (黄纸板 and 塑料瓶). */
    private static final String PENDING = "202612160915001001";

    /** Logs in and opens the order's details as WasteRecoveryOrderActivity does, once loaded. */
    static WasterRecoveryOrderDetailActivity open(String serial) {
        Activity home = login();
        WasterRecoveryOrderDetailActivity detail = start(new Intent(home, WasterRecoveryOrderDetailActivity.class)
                .putExtra(WasterRecoveryOrderDetailActivity.OREDER_NUMBER, serial));
        // The 绿叶币 amount appears only once the order has loaded.
        waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("绿叶币"));
        return detail;
    }

    /** Taps 去支付 and returns the pay dialog once shown. */
    static Dialog pay(Activity detail) {
        click(detail, R.id.tv_pay);
        // The latest dialog must also be showing, so an older dialog that was closed is not
        // mistaken for the new one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static JsonObject order(String serial) {
        return StubServer.find("recovery_orders", "serial", serial);
    }

    @Test
    public void showsOrderByStatus() {
        WasterRecoveryOrderDetailActivity finished = open("202612131000001004");
        String text = visibleText(finished.getWindow().getDecorView());
        // The message shows the whole text when the check fails.
        assertTrue(text, text.contains("已完成") && text.contains("202612131005001005") && text.contains("赵大爷")
                && text.contains("书本纸") && text.contains("旧衣物") && text.contains("12.0绿叶币"));
        // A finished order shows no pay button and no cancel time.
        assertFalse(text.contains("去支付") || text.contains("取消时间"));

        WasterRecoveryOrderDetailActivity cancelled = open("202612141400001003");
        text = visibleText(cancelled.getWindow().getDecorView());
        assertTrue(text, text.contains("已取消") && text.contains("取消时间") && text.contains("黄纸板") && text.contains("16.0绿叶币"));
        // A cancelled order shows no payment serial and no pay button.
        assertFalse(text.contains("支付流水号") || text.contains("去支付"));

        text = visibleText(open(PENDING).getWindow().getDecorView());
        assertTrue(text, text.contains("待付款") && text.contains("去支付") && text.contains("取消订单"));
    }

    @Test
    public void paysPendingOrderFromBalance() {
        WasterRecoveryOrderDetailActivity detail = open(PENDING);
        Dialog dialog = pay(detail);
        // The amount in the prompt is the order's 14 coins.
        assertEquals("本次交易您需要支付14.0绿叶币，确认要支付吗？", ((TextView) dialog.findViewById(R.id.tv_pay_content)).getText().toString());
        // The first tap on tv_determine moves the dialog to password entry.
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText(PASSWORD);

        Intent result = waitForStarted(detail);
        assertEquals(PaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(PaymentResultsActivity.SUCCESS, result.getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("已完成"));
        // Status 6 is the completed status.
        assertEquals(6, order(PENDING).get("status").getAsInt());
        // The collector's balance drops from 5000 to 4986, the order's 14 coins.
        assertEquals(4986f, StubServer.f(StubServer.collector(1), "balance"), 0.001);
        assertEquals(334.5f, StubServer.f(StubServer.byId("customers", 1001), "balance"), 0.001);
    }

    @Test
    public void shortOrWrongPasswordPaysNothingAndCancelGoesBack() {
        WasterRecoveryOrderDetailActivity detail = open(PENDING);
        Dialog dialog = pay(detail);
        TextView password = dialog.findViewById(R.id.et_pay_password);
        // The first tap opens password entry; the second tap, with four digits typed, is refused.
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        password.setText("1234");
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        assertEquals("你的密码不够六位", ShadowToast.getTextOfLatestToast());

        // A six-digit wrong password is sent at once; the server refuses it and the field is
        // cleared.
        password.setText("111111");
        waitFor(() -> "你输入的密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", password.getText().toString());
        // Nothing was paid: the order is still pending and the collector still has 5000.
        assertEquals(4, order(PENDING).get("status").getAsInt());
        assertEquals(5000f, StubServer.f(StubServer.collector(1), "balance"), 0.001);
        assertNull(shadowOf(detail).getNextStartedActivity());

        assertTrue(dialog.findViewById(R.id.tv_cancel).performClick());
        assertFalse(dialog.isShowing());
        // A new pay dialog opens on its first step again, with the payment info visible.
        assertEquals(View.VISIBLE, pay(detail).findViewById(R.id.ll_pay_info).getVisibility());
    }

    @Test
    public void refusedPaymentOpensFailPage() {
        WasterRecoveryOrderDetailActivity detail = open(PENDING);
        Dialog dialog = pay(detail);
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        // The balance is lowered to 10, below the 14 owed, after the dialog opens but before the
        // password is sent, so the server refuses the payment.
        StubServer.collector(1).addProperty("balance", 10);
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText(PASSWORD);
        assertEquals(PaymentResultsActivity.FAIL, waitForStarted(detail).getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        assertFalse(dialog.isShowing());
        // After the refusal the order is still pending.
        assertEquals(4, order(PENDING).get("status").getAsInt());
    }

    @Test
    public void withoutPayPasswordGoesToSetOne() {
        // An empty pay password makes 去支付 lead to setting one up.
        StubServer.collector(1).addProperty("pay_password", "");
        WasterRecoveryOrderDetailActivity detail = open(PENDING);
        Dialog dialog = pay(detail);
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FindPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password screen is opened in its set-password mode.
        assertTrue(next.getBooleanExtra(FindPayPasswordActivity.IS_SET_PASSWORD, false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thirdPartyPaymentsStayUnpaid() {
        // A balance of 10 is too low for the 14 owed.
        StubServer.collector(1).addProperty("balance", 10);
        WasterRecoveryOrderDetailActivity detail = open(PENDING);
        Dialog dialog = pay(detail);
        // Confirming with the dialog's first choice ends with the 取消支付 toast and leaves the order
        // unpaid.
        assertTrue(dialog.findViewById(R.id.tv_confirm).performClick());
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order(PENDING).get("status").getAsInt());

        dialog = pay(detail);
        dialog.findViewById(R.id.rb_wx_pay).performClick();
        assertTrue(dialog.findViewById(R.id.tv_confirm).performClick());
        // Waits until the server holds two pending payments; no result screen opens and the order
        // stays at status 4.
        waitFor(() -> StubServer.list("pending_payments").size() == 2);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(4, order(PENDING).get("status").getAsInt());
        // the provider's later notice completes the payment the app started, with the order's amount
        assertTrue(Orders.completeThirdPartyPayment(PENDING));
        // The completed payment records the order's 14 coins as the amount paid, while the
        // collector's balance stays at 10.
        assertEquals("14", order(PENDING).get("actual_amount").getAsString());
        assertEquals(10f, StubServer.f(StubServer.collector(1), "balance"), 0.001);
    }
}
