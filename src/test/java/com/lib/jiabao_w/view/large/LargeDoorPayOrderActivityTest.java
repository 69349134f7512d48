/*
 * Drives the pay screen of the picked-up order. It covers the amount checks, the balance dialog
 * with its pay-password step, reopening the dialog with a new amount, and an amount above the
 * balance that goes to third-party pay. payDialog types an amount, taps 支付 and waits for whichever
 * dialog comes. Results are checked on the order's status and actual_amount and on collector 1's
 * balance in the stub server.
 */
package com.lib.jiabao_w.view.large;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a picked-up order through view/common/PayOrder. Seeded balance 5000, pay password 123456. */
public class LargeDoorPayOrderActivityTest extends LargeDoorTest {

    @Test
    public void balancePaymentWithPayPasswordOpensTheSuccessResult() {
        LargeDoorPayOrderActivity pay = openPay(PICKED_UP);
        assertTrue(screen(pay).contains("姓名：李阿姨\n电话：13700137001\n"));
        // 90 and 50 add up to the 140 reference total.
        assertTrue(screen(pay).contains("家电-洗衣机\n1\n90\n家电-电视\n1\n50\n参考总价：140绿叶币"));
        click(pay, R.id.tv_pay_order);
        assertEquals("你还没填写金额哦~", ShadowToast.getTextOfLatestToast());
        // A lone dot is text but not a number, so it gets the wrong-amount toast rather than the
        // empty one.
        type(pay, R.id.et_total_money, ".");
        click(pay, R.id.tv_pay_order);
        assertEquals("你输入的金额不正确", ShadowToast.getTextOfLatestToast());

        Dialog dialog = payDialog(pay, "150");
        assertEquals("本次交易您需要支付150.0绿叶币，确认要支付吗？", text(dialog, R.id.tv_pay_content));
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        // Confirming the amount reveals the password field inside the same dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_input_password).getVisibility());
        typePassword(dialog, "123");
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        assertEquals("你的密码不够六位", ShadowToast.getTextOfLatestToast());
        typePassword(dialog, "111111");
        waitFor(() -> "你输入的密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password empties the field and leaves the order picked-up (3).
        assertEquals("", text(dialog, R.id.et_pay_password));
        assertEquals(3, order(PICKED_UP).get("status").getAsInt());

        // Six digits send at once. 150 from the seeded 5000 leaves 4850, and the order takes
        // status 6 with 150 as its actual amount.
        typePassword(dialog, "123456");
        Intent result = waitForStarted(pay);
        assertEquals(PaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(PaymentResultsActivity.SUCCESS, result.getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        assertTrue(pay.isFinishing());
        assertEquals(6, order(PICKED_UP).get("status").getAsInt());
        assertEquals("150", order(PICKED_UP).get("actual_amount").getAsString());
        assertEquals(4850, StubServer.collector(1).get("balance").getAsFloat(), 0.001);
    }

    @Test
    public void balanceDialogOpenedAgainPaysTheAmountTypedNow() {
        LargeDoorPayOrderActivity pay = openPay(PICKED_UP);
        Dialog dialog = payDialog(pay, "150");
        assertTrue(dialog.findViewById(R.id.tv_cancel).performClick());
        // The buttons of the dialog from the first opening are tapped again. The payment must
        // carry 100, the amount typed now, leaving 5000 − 100 = 4900.
        payDialog(pay, "100");
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        typePassword(dialog, "123456");
        waitForStarted(pay);
        assertEquals("100", order(PICKED_UP).get("actual_amount").getAsString());
        assertEquals(4900, StubServer.collector(1).get("balance").getAsFloat(), 0.001);
    }

    @Test
    public void moreThanTheBalanceGoesToThirdPartyPayWhichAnswersUnpaidThenPaidOrderIsRefused() {
        LargeDoorPayOrderActivity pay = openPay(PICKED_UP);
        // 6000 is over the 5000 balance, so the dialog offers third-party pay instead.
        Dialog dialog = payDialog(pay, "6000");
        ((RadioButton) dialog.findViewById(R.id.rb_ali_pay)).setChecked(true);
        assertTrue(dialog.findViewById(R.id.tv_confirm).performClick());
        // The provider answers unpaid: a cancel toast, no result screen, and the order still
        // picked-up (3).
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(3, order(PICKED_UP).get("status").getAsInt());

        // The provider's payment notice pays the order meanwhile: a balance payment is then refused.
        assertTrue(Orders.completeThirdPartyPayment(PICKED_UP));
        dialog = payDialog(pay, "150");
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        typePassword(dialog, "123456");
        Intent result = waitForStarted(pay);
        assertEquals(PaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        // The order is already paid, so the balance payment fails and the balance stays at 5000.
        assertEquals(PaymentResultsActivity.FAIL, result.getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        assertEquals(5000, StubServer.collector(1).get("balance").getAsFloat(), 0.001);
    }

    /** Types the amount, taps 支付 and returns the dialog PayOrder shows once the balance is known. */
    private static Dialog payDialog(LargeDoorPayOrderActivity pay, String amount) {
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after the main looper ran
        type(pay, R.id.et_total_money, amount);
        click(pay, R.id.tv_pay_order);
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The balance dialog is known by its content naming the amount and the third-party one
            // by its rb_ali_pay choice, so the wait does not end on a dialog left over from
            // before.
            return dialog != null && dialog.isShowing() && (text(dialog, R.id.tv_pay_content).contains(amount)
                    || dialog.findViewById(R.id.rb_ali_pay) != null);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void typePassword(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // Returns an empty string for a view the dialog lacks, so payDialog's check can run
        // against either dialog.
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
