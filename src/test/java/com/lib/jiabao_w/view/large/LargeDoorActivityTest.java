/*
 * Drives the large-item door pickup list: its three tabs of open, awaiting-visit and finished
 * orders, and rows with an unread dot. It also covers paging with load-more, a load-more that
 * fails, and the list reloading after an order is accepted on the detail screen. Tabs are found by
 * their type among the activity's fragments. Every list count includes the pull-to-refresh header,
 * which is why 1 is taken off adapter counts. scrollToEnd triggers load-more, and addOpenOrders
 * puts ten more open orders on the stub server so a second page exists.
 */
package com.lib.jiabao_w.view.large;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.lib.jiabao_w.view.large.LargeDoorFragment.TYPE_FINISHED;
import static com.lib.jiabao_w.view.large.LargeDoorFragment.TYPE_UNDOOR;
import static com.lib.jiabao_w.view.large.LargeDoorFragment.TYPE_UNPACCEPTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LargeDoorActivityTest extends LargeDoorTest {

    @Test
    public void homeEntryListsEachTabsOrdersWithUnreadDot() {
        Activity home = login();
        click(home, R.id.home_large_door);
        LargeDoorActivity large = start(waitForStarted(home));
        ((ViewPager) large.findViewById(R.id.vp)).setCurrentItem(2);
        // Each count includes the header row: 2 means one open order, and 3 means two orders in
        // each of the other tabs.
        waitFor(() -> rows(large, TYPE_UNPACCEPTED) == 2 && rows(large, TYPE_UNDOOR) == 3 && rows(large, TYPE_FINISHED) == 3);

        View open = row(list(large, TYPE_UNPACCEPTED), "李阿姨");
        assertTrue(visibleText(open).contains("待接单\n上门时间：\n2026-12-19 09:00-11:00\n上门地址：\n阳光花园3栋2单元501"));
        // The open order is unread, so its dot shows; the same customer's row in the
        // awaiting-visit tab shows none.
        assertEquals(View.VISIBLE, open.findViewById(R.id.view_is_read).getVisibility());
        assertTrue(visibleText(row(list(large, TYPE_UNDOOR), "赵大爷")).contains("待上门"));
        assertEquals(View.GONE, row(list(large, TYPE_UNDOOR), "李阿姨").findViewById(R.id.view_is_read).getVisibility());
        assertTrue(visibleText(row(list(large, TYPE_FINISHED), "李阿姨")).contains("已完成"));
        assertTrue(visibleText(row(list(large, TYPE_FINISHED), "赵大爷")).contains("已取消"));

        row(list(large, TYPE_UNPACCEPTED), "李阿姨").performClick();
        Intent next = waitForStarted(large);
        assertEquals(LargeDoorOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OPEN, next.getStringExtra(LargeDoorOrderDetailActivity.OREDER_NUMBER));
    }

    /** Adds ten open orders, older than the seeded one: the open tab then holds two pages. */
    private static void addOpenOrders() {
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order(OPEN).deepCopy();
            // Each copy gets its own serial, ending 0 to 9, and a created_at one second earlier
            // than the copy before.
            copy.addProperty("serial", "2026121000000030" + i);
            copy.addProperty("created_at", 1797000000 - i);
            StubServer.list("large_orders").add(copy);
        }
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilNoneIsLeft() {
        addOpenOrders();
        LargeDoorActivity large = start(new Intent(login(), LargeDoorActivity.class));
        waitFor(() -> rows(large, TYPE_UNPACCEPTED) > 1);
        LargeDoorFragment tab = fragment(large, TYPE_UNPACCEPTED);
        // The first page holds ten of the eleven open orders, with the header taken off.
        assertEquals(10, tab.mRecyclerview.getAdapter().getItemCount() - 1);

        // A pull down at the top that the pager takes over ends with a cancel, as a lifted finger.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL}) {
            tab.mRecyclerview.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 100 : 130, 0));
        }
        // Runs the main looper's tasks due within a second, so whatever the pull started is done
        // before scrolling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        scrollToEnd(tab);
        waitFor(() -> tab.mRecyclerview.getAdapter().getItemCount() - 1 == 11);
        // Dragging on upward at the end, a move every 100 ms, asks again once 500 ms have passed.
        for (int i = 0; i < 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            // y falls from 1000 to 910, an upward drag. With 100 ms between events the drag spans
            // 900 ms, past the 500 ms needed.
            tab.mRecyclerview.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 1000 - i * 10, 0));
        }
        waitFor(() -> "没有更多订单了~".equals(ShadowToast.getTextOfLatestToast()));
        // The further load-more added nothing, so the count stays at 11.
        assertEquals(11, tab.mRecyclerview.getAdapter().getItemCount() - 1);
    }

    @Test
    public void loadMoreThatFailsAsksForTheSamePageAgain() throws IOException {
        addOpenOrders();
        LargeDoorActivity large = start(new Intent(login(), LargeDoorActivity.class));
        waitFor(() -> rows(large, TYPE_UNPACCEPTED) > 1);
        LargeDoorFragment tab = fragment(large, TYPE_UNPACCEPTED);

        StubServer.start(0).stop(); // no network
        scrollToEnd(tab);
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        startServer(); // back, started afresh: log in and add the orders again
        // A fresh server holds no login and none of the added orders, so both are redone before
        // the retry.
        login();
        addOpenOrders();
        // The page that failed is asked for again and brings the eleventh order, so the failure
        // did not move the page number on.
        scrollToEnd(tab);
        waitFor(() -> tab.mRecyclerview.getAdapter().getItemCount() - 1 == 11);
    }

    @Test
    public void comingBackFromAnAcceptedOrderShowsTheOpenOrdersLeft() {
        addOpenOrders();
        // Built with a controller, so the list can be paused, stopped and later restarted, as when
        // the detail screen covers it.
        ActivityController<LargeDoorActivity> screen = Robolectric.buildActivity(LargeDoorActivity.class,
                new Intent(login(), LargeDoorActivity.class)).setup();
        LargeDoorActivity large = screen.get();
        waitFor(() -> rows(large, TYPE_UNPACCEPTED) > 1);
        LargeDoorFragment tab = fragment(large, TYPE_UNPACCEPTED);
        scrollToEnd(tab);
        waitFor(() -> tab.mRecyclerview.getAdapter().getItemCount() - 1 == 11);
        // Scrolls back to the top so the first order row, position 1 after the header, has a view
        // to tap.
        tab.mRecyclerview.scrollToPosition(0);
        ShadowLooper.idleMainLooper();

        tab.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = waitForStarted(large);
        assertEquals(OPEN, next.getStringExtra(LargeDoorOrderDetailActivity.OREDER_NUMBER));
        // The list is stopped while the detail screen is in front.
        screen.pause().stop();
        LargeDoorOrderDetailActivity detail = start(next);
        waitForText(detail, OPEN);
        click(detail, R.id.tv_operation_order);
        waitForText(detail, "填写取货码");

        // back on the list: the ten orders still open, without the accepted one
        screen.restart().resume();
        // Coming back makes the list reload. Eleven open orders less the accepted one leaves ten,
        // and the server now holds that order as accepted (2).
        waitFor(() -> tab.mRecyclerview.getAdapter().getItemCount() - 1 == 10);
        assertEquals(2, order(OPEN).get("status").getAsInt());
    }

    /**
     * Scrolls the list to its end after the load-more pause, as a user's swipe does (from a little
     * back, so a list already at its end moves too).
     */
    private static void scrollToEnd(LargeDoorFragment tab) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tab.mRecyclerview.scrollBy(0, -100);
        tab.mRecyclerview.scrollBy(0, 100000);
    }

    private static LargeDoorFragment fragment(LargeDoorActivity large, int type) {
        for (Fragment f : large.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast, so the activity must hold only LargeDoorFragment pages; null
            // comes back for a tab not made yet.
            if (((LargeDoorFragment) f).type == type) {
                return (LargeDoorFragment) f;
            }
        }
        return null;
    }

    /** The list of the tab of that type: its pull-to-refresh header, then the rows shown. */
    private static ViewGroup list(LargeDoorActivity large, int type) {
        return fragment(large, type).mRecyclerview;
    }

    /** How many children the tab's list shows (0 before the tab is made). */
    private static int rows(LargeDoorActivity large, int type) {
        LargeDoorFragment tab = fragment(large, type);
        // A fragment that exists may not have its list view yet, so a null list also counts as 0.
        return tab == null || tab.mRecyclerview == null ? 0 : tab.mRecyclerview.getChildCount();
    }
}
