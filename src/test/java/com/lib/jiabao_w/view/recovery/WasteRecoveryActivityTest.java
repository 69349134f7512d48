/*
 * Tests the order list screen: a ViewPager with three status tabs, whose fragments are found by
 * the tag "android:switcher:<pager id>:<position>" that a FragmentPagerAdapter gives them. By the
 * texts checked, tab 0 holds pending (待付款) orders, tab 1 cancelled ones and tab 2 finished ones.
 * The static helpers are package-visible so other tests can use them: addPending seeds extra
 * pending orders into StubServer before the screen loads, and scrollToEnd drives paging. The tests
 * cover pages of ten rows, load-more, the end-of-list toast, pull-to-refresh, a page refused after
 * the session ends, and a reload from the first page after an order is cancelled in its detail
 * screen.
 */
package com.lib.jiabao_w.view.recovery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WasteRecoveryActivityTest extends AppTest {

    /** Shows the tab and waits until its list holds text. */
    static String tab(WasteRecoveryActivity activity, int position, String text) {
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(position);
        // The tag a FragmentPagerAdapter gives the fragment for this position, e.g.
        // "android:switcher:<vp id>:0" for the first tab.
        final String tag = "android:switcher:" + R.id.vp + ":" + position;
        // The fragment may not exist until the pager attaches it, so it is checked for null before
        // its view is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && visibleText(activity.getSupportFragmentManager().findFragmentByTag(tag).getView()).contains(text));
        return visibleText(activity.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    @Test
    public void homeEntryListsOrdersByStatus() {
        Activity home = login();
        click(home, R.id.home_waste_order);
        ActivityController<WasteRecoveryActivity> screen = Robolectric.buildActivity(WasteRecoveryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WasteRecoveryActivity orders = screen.get();
        // 赵大爷 is used only as a sign that the first page has arrived; the real checks follow.
        String pending = tab(orders, 0, "赵大爷");
        assertTrue(pending, pending.contains("李阿姨") && pending.contains("U1003") && pending.contains("待付款"));
        assertFalse(pending.contains("已取消"));
        assertTrue(tab(orders, 1, "已取消").contains("李阿姨"));
        // Waits for "120" to appear before the finished tab is read.
        String finished = tab(orders, 2, "120");
        assertTrue(finished, finished.contains("12\n") && !finished.contains("待付款"));
        ImageView icon = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":2")
                .getView().findViewById(R.id.iv_order_status);
        // getCreatedFromResId tells which resource the icon's drawable was loaded from.
        assertEquals(R.drawable.order_completed_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // recreated (e.g. turned), each tab keeps its status
        screen.recreate();
        assertFalse(tab(screen.get(), 1, "李阿姨").contains("赵大爷"));
    }

    /** The 待付款 tab, once it shows the seeded orders. */
    static WasteRecoveryFragment pendingTab(WasteRecoveryActivity orders) {
        tab(orders, 0, "赵大爷");
        return (WasteRecoveryFragment) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
    }

    /** The rows of the list (without the refresh header). */
    static int rows(WasteRecoveryFragment list) {
        // The adapter counts the refresh header as a row, so 11 items mean 10 orders.
        return list.mRecyclerview.getAdapter().getItemCount() - 1;
    }

    /** Scrolls to the end of the list, as a finger flinging up does, and waits for the reply. */
    static void scrollToEnd(WasteRecoveryFragment list) {
        // Moves the main looper one second ahead, so delayed tasks already posted have run before
        // the count is taken.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int before = rows(list);
        // Clearing the toasts means any toast seen afterwards was raised by this scroll.
        ShadowToast.reset();
        list.mRecyclerview.scrollBy(0, 100000);
        // The wait ends when more rows arrive, or when a toast such as the end-of-list message
        // shows instead.
        waitFor(() -> rows(list) > before || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Adds pending orders of the seeded customer, older than the seeded ones. */
    static void addPending(int count) {
        for (int i = 0; i < count; i++) {
            // deepCopy keeps the seeded order untouched while the copy gets its own serial and
            // time; the copy keeps the seeded order's customer.
            JsonObject o = StubServer.find("recovery_orders", "serial", "202612160915001001").deepCopy();
            // i = 0 gives "202612100000001010" and i = 10 gives "202612100000001020", so every
            // copy has its own serial.
            o.addProperty("serial", "2026121000000010" + (10 + i));
            // Each copy is one second older than the one before it.
            o.addProperty("created_at", 1797000000 - i);
            StubServer.list("recovery_orders").add(o);
        }
    }

    @Test
    public void listPagesLoadsMoreAndRefreshes() {
        addPending(11);
        login();
        WasteRecoveryActivity orders = Robolectric.buildActivity(WasteRecoveryActivity.class).setup().get();
        tab(orders, 0, "赵大爷");
        WasteRecoveryFragment pending = (WasteRecoveryFragment) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        // 11 added plus the seeded pending orders make 13, and the first page shows 10 of them.
        assertEquals(10, rows(pending));
        scrollToEnd(pending);
        // The second page adds the remaining 3.
        assertEquals(13, rows(pending));
        scrollToEnd(pending);
        // Asking for a third page brings only the end-of-list toast, and the row count stays the
        // same.
        assertEquals("没有更多订单了~", ShadowToast.getTextOfLatestToast());
        assertEquals(13, rows(pending));

        // Status 5 is what a cancel sets (see the cancel test), so this order drops out of the
        // pending list on the next load.
        StubServer.find("recovery_orders", "serial", "202612161030001002").addProperty("status", 5);
        RecyclerView list = pending.mRecyclerview;
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // A downward drag of 600 px on the list, started at its top, triggers pull-to-refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 700, 0));
        // The refresh starts again from the first page: 12 pending orders are left, of which 10
        // are shown.
        waitFor(() -> rows(pending) == 10);
        assertFalse(visibleText(list).contains("赵大爷"));
    }

    /**
     * A next page refused as the session ended (code 403, whose empty data object is no list) stops
     * the loading, and is asked for again once logged in.
     */
    @Test
    public void refusedPageIsLoadedAgainAfterLogin() {
        addPending(11);
        login();
        WasteRecoveryActivity orders = Robolectric.buildActivity(WasteRecoveryActivity.class).setup().get();
        WasteRecoveryFragment pending = pendingTab(orders);
        // Resetting the stub server ends the session, so it also clears the seeded orders; they
        // are added again so the data matches what the screen already shows.
        StubServer.reset();
        addPending(11);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pending.mRecyclerview.scrollBy(0, 100000);
        // Runs the pending fragment transactions at once, so the "loading" fragment can be checked
        // straight after the scroll.
        orders.getSupportFragmentManager().executePendingTransactions();
        assertTrue(orders.getSupportFragmentManager().findFragmentByTag("loading") != null);
        // Once the refused reply arrives, the loading fragment is removed.
        waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag("loading") == null);
        // The list is scrolled back up so that the next scrollToEnd reaches the end again and asks
        // for the page once more.
        pending.mRecyclerview.scrollBy(0, -100000);
        login();
        scrollToEnd(pending);
        // 13 rows show that the refused second page was loaded after login.
        assertEquals(13, rows(pending));
    }

    @Test
    public void rowOpensDetailAndCancelReloadsListFromTheFirstPage() {
        // 9 added plus the 2 seeded pending orders make 11: a full first page and one more row.
        addPending(9);
        login();
        WasteRecoveryActivity orders = Robolectric.buildActivity(WasteRecoveryActivity.class).setup().get();
        tab(orders, 0, "赵大爷");
        WasteRecoveryFragment pending = (WasteRecoveryFragment) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        scrollToEnd(pending);
        assertEquals(11, rows(pending));
        pending.mRecyclerview.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Position 0 is the refresh header, so position 1 is the newest order.
        assertTrue(pending.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.performClick());
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals("202612161030001002", next.getStringExtra(WasterRecoveryOrderDetailActivity.OREDER_NUMBER));

        WasterRecoveryOrderDetailActivity detail = start(next);
        waitFor(() -> visibleText(detail.findViewById(R.id.ll_pay)).contains("取消订单"));
        click(detail, R.id.tv_cancel_order);
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> visibleText(detail.getWindow().getDecorView()).contains("已取消"));
        // The server now holds status 5 for the order.
        assertEquals(5, StubServer.find("recovery_orders", "serial", "202612161030001002").get("status").getAsInt());

        // back on the list: the ten pending orders left on the server, the cancelled one gone
        shadowOf(orders).receiveResult(next, Activity.RESULT_CANCELED, null);
        // 10 rows: 11 pending orders minus the cancelled one, read again from the first page.
        waitFor(() -> rows(pending) == 10);
        pending.mRecyclerview.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertFalse(visibleText(pending.getView()).contains("赵大爷"));
    }
}
