/*
 * Tests of the order detail screen, opened by serial number for seeded orders in each status.
 * open() waits for both the time-slot list and the scrap rows, which arrive separately. The tests
 * cover the panel each status shows, changing the visit time, cancelling through a dialog,
 * confirming a weighing recorded through Sorting, printing labels through the printer stub, dial
 * intents and the plate scanner intent. Each test logs in before it opens the screen.
 */
package com.lib.jiabao_w.view.reservation;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.ReservationTimeListBean;
import com.lib.jiabao_w.view.scan.MyCaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Sorting;
import stubserver.StubServer;
import woyou.aidlservice.jiuiv5.IWoyouService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SortingCenterOrderDetailActivityTest extends AppTest {

    /** Seeded orders: not yet accepted (1), accepted (4), settled (6), cancelled (5). */
    private static final String RESERVED = "202612170800003001";
    private static final String ACCEPTED = "202612160900003002";
    private static final String SETTLED = "202612120800003004";
    private static final String CANCELLED = "202612100800003006";

    /** Opens the order as a list row does. */
    private static SortingCenterOrderDetailActivity startDetail(String serial) {
        // The order serial goes in the ORDER_NUMBER extra, as a list row sends it.
        return start(new Intent(RuntimeEnvironment.getApplication(), SortingCenterOrderDetailActivity.class)
                .putExtra(SortingCenterOrderDetailActivity.ORDER_NUMBER, serial));
    }

    /** Opens the order, once its details and the time slots have arrived. */
    private static SortingCenterOrderDetailActivity open(String serial) {
        SortingCenterOrderDetailActivity detail = startDetail(serial);
        // dataList holds the time slots that the change-time popup needs.
        waitFor(() -> !detail.dataList.isEmpty() && ((RecyclerView) detail.findViewById(R.id.recyclerview_waste)).getChildCount() > 0);
        return detail;
    }

    private static String screen(SortingCenterOrderDetailActivity detail) {
        return visibleText(detail.getWindow().getDecorView());
    }

    @Test
    public void eachStatusShowsItsPanel() {
        login();
        String reserved = screen(open(RESERVED));
        assertTrue(reserved, reserved.contains("等待分拣中心接单"));
        assertTrue(reserved.contains("上门时间\n2026-12-19 08:00-10:00\n修改时间\n取消订单"));
        assertTrue(reserved.contains("全部打印"));
        String accepted = screen(open(ACCEPTED));
        assertTrue(accepted, accepted.contains("司机\n刘师傅\n司机电话\n13600136000"));
        // The estimate 39 is 30.0 × 1.3. The 0 beside it is not used in the amount.
        assertTrue(accepted.contains("废铁\n0\n30.0\n1.3\n39\n预估金额：39绿叶币"));
        String settled = screen(open(SETTLED));
        assertTrue(settled, settled.contains("支付流水号\n202612131200003005"));
        // The amount 63.8 is 58 × 1.1, so it uses 58 and not the 60.0 beside it.
        assertTrue(settled.contains("报纸\n58\n60.0\n1.1\n63.8\n实收金额：63.8绿叶币"));
        String cancelled = screen(open(CANCELLED));
        assertTrue(cancelled, cancelled.contains("取消时间"));
        // A cancelled order shows -- in place of the first number.
        assertTrue(cancelled.contains("硬塑料\n--\n20.0"));
    }

    @Test
    public void visitTimeIsChangedToThePickedSlot() {
        login();
        SortingCenterOrderDetailActivity detail = open(RESERVED);
        click(detail, R.id.btnVisitChangeVisitTime);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling picks the first day's first period.
        popup.getContentView().findViewById(R.id.txtConfirm).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        ReservationTimeListBean.DataBean first = detail.dataList.get(0);
        // visiting_day is the day and period joined by one space.
        String slot = first.getDay() + " " + first.getPeriods().get(0);
        assertEquals(slot, StubServer.find("sorting_orders", "serial", RESERVED).get("visiting_day").getAsString());
        assertTrue(screen(detail).contains("上门时间\n" + slot));
    }

    @Test
    public void withNoDaysOfferedTheTimePopupStaysShut() {
        StubServer.state().getAsJsonObject("sorting_center").addProperty("days", 0);
        login();
        SortingCenterOrderDetailActivity detail = startDetail(RESERVED);
        // Waiting for the panel as well as the error toast makes sure the change-time button
        // exists when it is clicked.
        waitFor(() -> "出错了(22)".equals(ShadowToast.getTextOfLatestToast()) && screen(detail).contains("修改时间"));
        click(detail, R.id.btnVisitChangeVisitTime);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void cancelAfterConfirmingTheDialog() {
        login();
        SortingCenterOrderDetailActivity detail = open(RESERVED);
        click(detail, R.id.btnVisitCancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtBtn).performClick();
        waitFor(() -> screen(detail).contains("取消时间"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(5, StubServer.find("sorting_orders", "serial", RESERVED).get("status").getAsInt());
        assertTrue(screen(detail).contains("黄纸板\n--\n50.0"));
    }

    @Test
    public void confirmingTheCentresWeighingSettlesAndCreditsCoins() {
        login();
        // The order is accepted and then weighed on the server, with 48 and 19 for its two rows,
        // before the screen loads it.
        assertTrue(Sorting.accept(RESERVED, "刘师傅", "13600136000"));
        assertTrue(Sorting.weigh(RESERVED, 48, 19));
        // The balance is read before confirming so that the credit can be measured as a
        // difference.
        float balance = StubServer.collector(1).get("balance").getAsFloat();
        SortingCenterOrderDetailActivity detail = open(RESERVED);
        assertTrue(detail.findViewById(R.id.btn_confirm_weight).isShown());
        assertTrue(detail.findViewById(R.id.btn_confirm_weight).isEnabled());
        click(detail, R.id.btn_confirm_weight);
        // 48 × 1 + 19 × 1.5
        waitFor(() -> screen(detail).contains("实收金额：76.5绿叶币"));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(balance + 76.5f, StubServer.collector(1).get("balance").getAsFloat(), 0.001);
        // New bills are appended, so the last one belongs to this confirmation.
        JsonObject bill = StubServer.list("bills").get(StubServer.list("bills").size() - 1).getAsJsonObject();
        assertEquals(3, bill.get("type").getAsInt());
        assertEquals(76.5f, bill.get("deal_amount").getAsFloat(), 0.001);
    }

    @Test
    public void printsAllLabelsOrOneRow() {
        login();
        IWoyouService.Stub.printed().clear();
        SortingCenterOrderDetailActivity detail = open(RESERVED);
        String paper = "　回收点：阳光花园回收点\n　种类：黄纸板\n　重量：50斤";
        String bottles = "　回收点：阳光花园回收点\n　种类：塑料瓶\n　重量：20斤";
        String barcode = "barcode:0000000004821";
        click(detail, R.id.tv_all_print);
        // 全部打印 prints every row in order, each label followed by the same barcode line.
        assertEquals(Arrays.asList(paper, barcode, bottles, barcode), IWoyouService.Stub.printed());

        IWoyouService.Stub.printed().clear();
        ((RecyclerView) detail.findViewById(R.id.recyclerview_waste)).getChildAt(1).findViewById(R.id.tv_print_order).performClick();
        assertEquals(Arrays.asList(bottles, barcode), IWoyouService.Stub.printed());
    }

    @Test
    public void callsTheCentreTheDriverAndTheService() {
        login();
        SortingCenterOrderDetailActivity detail = open(ACCEPTED);
        int[] buttons = {R.id.iv_call_phone, R.id.iv_call_driver_phone, R.id.iv_call_customer_service};
        String[] numbers = {"tel:01088886666", "tel:13600136000", "tel:400-000-0000"};
        for (int i = 0; i < buttons.length; i++) {
            // Each click should start exactly one dial intent, which getNextStartedActivity
            // consumes.
            ShadowLooper.idleMainLooper();
            click(detail, buttons[i]);
            Intent dial = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
        }
    }

    @Test
    public void plateScanOpensTheScannerInPlateMode() {
        login();
        SortingCenterOrderDetailActivity detail = open(ACCEPTED);
        click(detail, R.id.tv_scan);
        Intent scan = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan intent carries the plate-number mode in SCAN_STATUS.
        assertEquals(MyCaptureActivity.STATUS_PLATE_NUMBER, scan.getIntExtra(MyCaptureActivity.SCAN_STATUS, 0));
    }
}
