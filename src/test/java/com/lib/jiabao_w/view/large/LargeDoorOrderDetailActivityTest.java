/*
 * Drives the order detail screen for the seeded open, accepted and picked-up orders. It covers
 * showing an order and marking it read, accepting it, the pick-up code dialog that moves an
 * accepted order on to the pay screen, and the dial buttons. Each test opens the detail through
 * openDetail. It then checks both the screen and the order as the stub server now holds it, so a
 * change in what the screen sends shows up in the order's fields.
 */
package com.lib.jiabao_w.view.large;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LargeDoorOrderDetailActivityTest extends LargeDoorTest {

    @Test
    public void showsTheOrderAndMarksItRead() {
        LargeDoorOrderDetailActivity detail = openDetail(OPEN);
        String text = screen(detail);
        // The item prices 80 and 60 add up to the 140 reference total, and the open order's button
        // reads 接单.
        assertTrue(text, text.contains("备注：\n沙发在一楼门口\n用户账号：\nU1001\n联系人：\n李阿姨\n联系电话：\n13700137001\n"
                + "上门时间：\n2026-12-19 09:00-11:00\n上门地址：\n阳光花园3栋2单元501\n"
                + "废品清单\n家具-沙发\n1\n80\n家具-衣柜\n1\n60\n参考总价：140绿叶币\n接单"));
        // Opening the detail stamps recycling_read_at on the server, which is what marks the order
        // read.
        assertNotEquals(0, order(OPEN).get("recycling_read_at").getAsLong());

        // Another order is shown by the same screen; once its text has loaded, it has no operation
        // button.
        LargeDoorOrderDetailActivity paid = start(new Intent(detail, LargeDoorOrderDetailActivity.class)
                .putExtra(LargeDoorOrderDetailActivity.OREDER_NUMBER, "202612130900002005"));
        waitForText(paid, "202612131530002006");
        assertTrue(screen(paid).contains("100"));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_operation_order).getVisibility());
    }

    @Test
    public void acceptTakesTheOrderUnlessTheCustomerCancelledIt() {
        LargeDoorOrderDetailActivity detail = openDetail(OPEN);
        // The server's order is set to status 5 behind the screen's back, so accepting it is
        // refused with the cancelled toast.
        order(OPEN).addProperty("status", 5);
        click(detail, R.id.tv_operation_order);
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));

        // Back at open (1), the same button accepts the order. It becomes 2 and takes collector 1,
        // the seeded collector, and the screen moves on to asking for the pick-up code.
        order(OPEN).addProperty("status", 1);
        click(detail, R.id.tv_operation_order);
        waitForText(detail, "填写取货码");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order(OPEN).get("status").getAsInt());
        assertEquals(1, order(OPEN).get("collector_id").getAsInt());
    }

    @Test
    public void rightPickUpCodeOpensThePayScreen() {
        LargeDoorOrderDetailActivity detail = openDetail(ACCEPTED);
        click(detail, R.id.tv_operation_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Typing all four digits of the seeded code 5930 sends it without a tap on 确定.
        type(dialog, "5930");

        Intent pay = waitForStarted(detail);
        assertEquals(LargeDoorPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The right code moves the order to picked-up (3) and closes the dialog. It hands the pay
        // screen the order's serial, the reference amount 120, the customer and the waste list.
        assertEquals(3, order(ACCEPTED).get("status").getAsInt());
        assertFalse(dialog.isShowing());
        assertEquals(ACCEPTED, pay.getStringExtra(LargeDoorPayOrderActivity.ORDER_NUMBER));
        assertEquals(120, pay.getIntExtra(LargeDoorPayOrderActivity.REFERENCE_AMOUNT, -1));
        assertEquals("赵大爷", pay.getStringExtra(LargeDoorPayOrderActivity.NAME));
        assertEquals("13700137003", pay.getStringExtra(LargeDoorPayOrderActivity.PHONE));
        ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> items = pay.getParcelableArrayListExtra(LargeDoorPayOrderActivity.WASTE_LIST);
        assertEquals("冰箱", items.get(0).getSecond_name());
    }

    @Test
    public void pickUpCodeDialogLeavesNoTimerThreadBehind() {
        LargeDoorOrderDetailActivity detail = openDetail(ACCEPTED);
        // Records the threads alive before the dialog opens, so only timers it starts are waited
        // on.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(detail, R.id.tv_operation_order);
        waitForNewTimersToEnd(before);
    }

    @Test
    public void shortNonDigitAndWrongCodesAreRefused() {
        LargeDoorOrderDetailActivity detail = openDetail(ACCEPTED);
        click(detail, R.id.tv_operation_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, "59");
        // Two digits are checked only on 确定, which answers with the too-short toast.
        assertTrue(dialog.findViewById(R.id.tv_determine).performClick());
        assertEquals("你输入的取货码不到四位", ShadowToast.getTextOfLatestToast());
        // A letter is refused as it is typed, and the field is emptied.
        type(dialog, "59a");
        assertEquals("取货码只能是数字", ShadowToast.getTextOfLatestToast());
        assertEquals("", code(dialog));

        // Four wrong digits go out on their own. The dialog stays, the order stays accepted (2)
        // and no screen starts.
        type(dialog, "1234");
        waitFor(() -> "取货码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(2, order(ACCEPTED).get("status").getAsInt());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void callButtonsOfDetailAndPayScreensDialTheCustomer() {
        // The picked-up order's button opens the pay screen, whose call button must dial the same
        // number.
        LargeDoorOrderDetailActivity detail = openDetail(PICKED_UP);
        click(detail, R.id.iv_call_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137001", dial.getDataString());

        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after the main looper ran
        click(detail, R.id.tv_operation_order);
        LargeDoorPayOrderActivity pay = start(waitForStarted(detail));
        click(pay, R.id.iv_call);
        dial = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137001", dial.getDataString());
    }

    /**
     * The pick-up code dialog reuses the et_pay_password field id.
     */
    private static void type(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.et_pay_password)).setText(text);
    }

    private static String code(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.et_pay_password)).getText().toString();
    }
}
