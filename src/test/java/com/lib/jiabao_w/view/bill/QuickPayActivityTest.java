/*
 * Drives the quick-pay switch screen opened from the pay-password settings. flip checks that the
 * switch and its status label match the expected state, then toggles and saves. It waits for the
 * save toast, checks the stub server's quick_pay flag, and passes the screen's result back to the
 * settings screen. The test flips the same settings screen twice, off to on and then on to off, so
 * each flip must start from the state the previous one saved.
 */
package com.lib.jiabao_w.view.bill;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;

import static com.lib.jiabao_w.view.bill.MyBillActivityTest.me;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.text;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickPayActivityTest extends AppTest {

    /** Opens 快捷支付 from the settings, flips the switch, saves and hands the result back. */
    static void flip(PayPasswordSettingActivity settings, boolean wasOn, String saved) {
        click(settings, R.id.rl_quick_pay);
        Intent intent = waitForStarted(settings);
        QuickPayActivity quick = start(intent);
        Switch toggle = quick.findViewById(R.id.switch1);
        assertEquals(wasOn, toggle.isChecked());
        assertEquals(wasOn ? "已开启" : "已关闭", text(quick, R.id.txt_user_status));
        // The label follows the switch at once, before anything is saved.
        toggle.setChecked(!wasOn);
        assertEquals(wasOn ? "已关闭" : "已开启", text(quick, R.id.txt_user_status));
        click(quick, R.id.tv_save);
        waitForToast(saved);
        assertTrue(quick.isFinishing());
        // Saving writes 1 for on and 0 for off, so a flip from wasOn false expects 1.
        assertEquals(wasOn ? 0 : 1, me().get("quick_pay").getAsInt());
        shadowOf(settings).receiveResult(intent, shadowOf(quick).getResultCode(), shadowOf(quick).getResultIntent());
    }

    @Test
    public void switchesPasswordFreePaymentsOnAndOff() {
        PayPasswordSettingActivity settings = open(myBill(), R.id.ll_pay_password_setting);
        flip(settings, false, "快捷支付已开启");
        flip(settings, true, "快捷支付已关闭");
    }
}
