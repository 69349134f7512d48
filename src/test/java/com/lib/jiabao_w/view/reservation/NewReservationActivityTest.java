/*
 * Tests of the booking flow. A test opens the booking screen from home and picks the first time
 * slot from a popup. It then starts the waste picker for a result, fills in weights, and passes
 * the picker's result back by hand with receiveResult. The request field links openPicker to
 * confirmPick, so openPicker must run first in a test. New orders are checked in the StubServer's
 * sorting_orders list. Printed labels are checked through the printer service stub's printed list,
 * which a test clears first so that only its own output is compared.
 */
package com.lib.jiabao_w.view.reservation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.recovery.SortingWasteRecoveryActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import woyou.aidlservice.jiuiv5.IWoyouService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewReservationActivityTest extends AppTest {

    private static NewReservationActivity openFromHome() {
        Activity home = login();
        click(home, R.id.home_new_reservation);
        return start(waitForStarted(home));
    }

    /** Opens the booking screen from home and picks the first slot of the time popup. */
    private static NewReservationActivity openWithFirstSlot() {
        NewReservationActivity res = openFromHome();
        // The popup is built from dataList, so the slots must have arrived before it is opened.
        waitFor(() -> !res.dataList.isEmpty());
        click(res, R.id.ll_select_time);
        // Confirming without moving the wheel takes the slot selected by default, the first one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtConfirm).performClick();
        return res;
    }

    /** The picker's request, to hand its result back to the booking screen. */
    private Intent request;

    private SortingWasteRecoveryActivity openPicker(NewReservationActivity res) {
        // Runs pending work from the slot choice before the picker is opened.
        ShadowLooper.idleMainLooper();
        click(res, R.id.ll_select_waste);
        // Saved so that confirmPick can answer this same request.
        request = waitForStarted(res);
        SortingWasteRecoveryActivity pick = start(request);
        // The picker's rows load after a request.
        waitFor(() -> ((RecyclerView) pick.findViewById(R.id.recyclerview_waste)).getChildCount() > 0);
        return pick;
    }

    private static EditText weightField(Activity pick, int row) {
        return ((RecyclerView) pick.findViewById(R.id.recyclerview_waste)).getChildAt(row).findViewById(R.id.et_weight);
    }

    /** Swipes the first row open and taps its 删除. */
    private static void deleteFirstRow(SwipeMenuRecyclerView rows) {
        // This opens the right-hand swipe menu of item 0 with no delay.
        rows.smoothOpenRightMenu(0, 0);
        // Drawing the list once onto an offscreen 480×800 bitmap runs a pass over the opened row
        // before its first menu button is clicked.
        rows.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
    }

    private void confirmPick(NewReservationActivity res, SortingWasteRecoveryActivity pick) {
        click(pick, R.id.txt_confirm);
        // The booking screen gets the result code and data that the picker set when it finished.
        shadowOf(res).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    @Test
    public void bookingWithScaleWeightCreatesOrderAndPrintsTickets() {
        IWoyouService.Stub.printed().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared in finally, so no other test sees a scale reading even if an assertion fails.
        System.setProperty("scale.weight", "2.5");
        try {
            NewReservationActivity res = openWithFirstSlot();
            // Read now to compare with the order's visiting_day after the booking.
            String slot = ((TextView) res.findViewById(R.id.tv_time)).getText().toString();
            SortingWasteRecoveryActivity pick = openPicker(res);
            EditText field = weightField(pick, 0);
            field.requestFocus();
            // Readings one second apart; two equal ones settle the weight two seconds later.
            for (int i = 0; i < 5; i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            // After the five seconds, the field holds the settled weight.
            assertEquals("5.0", field.getText().toString());
            confirmPick(res, pick);
            // This is the summary for one item. Its weight is 5.0, its price is 1.0 and its amount
            // is 5.0, because 5.0 × 1.0 = 5.0.
            waitFor(() -> visibleText(res.getWindow().getDecorView()).contains("共1件\n黄纸板\n5.0\n1.0\n5.0"));

            ShadowLooper.idleMainLooper();
            click(res, R.id.tv_new_reservation);
            // A successful booking closes the screen.
            waitFor(res::isFinishing);
            assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
            // the new order is the last one (a seeded order may share its slot)
            JsonArray orders = StubServer.list("sorting_orders");
            JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
            assertEquals(slot, order.get("visiting_day").getAsString());
            assertEquals(1, order.get("status").getAsInt());
            // The weight is sent as "5", without the ".0" the screen shows.
            assertEquals("5", order.getAsJsonArray("scrap_info").get(0).getAsJsonObject().get("weight").getAsString());
            // Each label is followed by a barcode line. The order id is zero-padded to 13 digits
            // with %013d, so id 42 would give "barcode:0000000000042".
            assertEquals(Arrays.asList("　回收点：阳光花园回收点\n　种类：黄纸板\n　重量：5斤",
                    "barcode:" + String.format("%013d", order.get("id").getAsLong())), IWoyouService.Stub.printed());
        } finally {
            System.clearProperty("scale.weight");
        }
    }

    @Test
    public void expiredSlotIsRefusedAndSwipedRowIsDropped() {
        // The stand-in's clock three days back hands out slots that have already passed.
        StubServer.setClock(System.currentTimeMillis() - 3 * 86400000L);
        NewReservationActivity res = openWithFirstSlot();
        SortingWasteRecoveryActivity pick = openPicker(res);
        weightField(pick, 0).requestFocus();
        // Each field gets focus before its text is set, so the text lands in a focused field.
        weightField(pick, 0).setText("12");
        weightField(pick, 1).requestFocus();
        weightField(pick, 1).setText("3.5");
        confirmPick(res, pick);
        assertTrue(visibleText(res.getWindow().getDecorView()).contains("共2件"));
        // Weights 12 and 3.5 total 16.2. After the first row is deleted, 4.2 is left, so the 12
        // row is worth 12.0 and the 3.5 row is worth 1.2 each.
        assertTrue(visibleText(res.getWindow().getDecorView()).contains("16.2绿叶币"));

        SwipeMenuRecyclerView rows = res.findViewById(R.id.recyclerview_waste);
        waitFor(() -> rows.getChildCount() == 2);
        deleteFirstRow(rows);
        assertTrue(visibleText(res.getWindow().getDecorView()).contains("共1件"));
        assertTrue(visibleText(res.getWindow().getDecorView()).contains("4.2绿叶币"));

        // The count is taken first so the test can show that the refused booking added no order.
        int orders = StubServer.list("sorting_orders").size();
        ShadowLooper.idleMainLooper();
        click(res, R.id.tv_new_reservation);
        assertEquals("所选时间已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, StubServer.list("sorting_orders").size());

        // with the last row gone there is nothing to book
        waitFor(() -> rows.getChildCount() == 1);
        deleteFirstRow(rows);
        assertEquals("请选择\n", visibleText(res.findViewById(R.id.tv_waste)));
        // With no waste left, the picker label goes back to 请选择 and the booking button is
        // disabled.
        assertFalse(res.findViewById(R.id.tv_new_reservation).isEnabled());
    }

    @Test
    public void withNoDaysOfferedTheTimePopupStaysShut() {
        // If the server offers zero days, it answers the slot request with error code 22, which is
        // shown as a toast.
        StubServer.state().getAsJsonObject("sorting_center").addProperty("days", 0);
        NewReservationActivity res = openFromHome();
        waitFor(() -> "出错了(22)".equals(ShadowToast.getTextOfLatestToast()));
        click(res, R.id.ll_select_time);
        // Tapping the time row opens no popup and leaves the window alpha at 1, so the screen is
        // not dimmed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(1f, res.getWindow().getAttributes().alpha, 0);
    }
}
