/*
 * Tests of the tabbed order list. The activity shows one fragment per tab in a ViewPager. list()
 * searches the fragment manager for the wanted fragment class and waits until its RecyclerView has
 * rows. Tests check row text, paging in the 全部 tab, a reload of the first page after a tab's view
 * is rebuilt, and a row tap that starts the detail screen with the order number. Orders come from
 * the StubServer and can be added or changed before or during a test.
 */
package com.lib.jiabao_w.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SortingCenterOrderActivityTest extends AppTest {

    private static SortingCenterOrderActivity openFromHome() {
        Activity home = login();
        click(home, R.id.home_sorting_order);
        return start(waitForStarted(home));
    }

    /** The list of the tab's fragment, once its first page has arrived. */
    private static RecyclerView list(SortingCenterOrderActivity orders, Class<? extends Fragment> tab) {
        // This is a one-element array because the lambda can write to an array slot but not to a
        // local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // getView is null while a fragment has no view, whether it was never created or
                // has been destroyed.
                if (f.getClass() == tab && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            // More than one child is needed because the list also holds a refresh header, as the
            // paging test's count of 11 shows.
            return list[0] != null && list[0].getChildCount() > 1;
        });
        return list[0];
    }

    @Test
    public void tabsListOrdersByStatusAndRowOpensDetail() {
        SortingCenterOrderActivity orders = openFromHome();
        String all = visibleText(list(orders, OrderAllFragment.class));
        assertTrue(all, all.contains("订单号：202612170800003001\n待接单\n预约时间：2026-12-19 08:00-10:00\n预估金额：80绿叶币"));
        assertTrue(all, all.contains("订单号：202612160900003002\n待称重"));

        ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(3);
        RecyclerView cancelled = list(orders, OrderCancelFragment.class);
        // Two items means one cancelled order plus the header.
        assertEquals(2, cancelled.getAdapter().getItemCount());
        assertTrue(visibleText(cancelled).contains("订单号：202612100800003006\n已取消"));

        // Child 0 is the header, so child 1 is the cancelled order.
        cancelled.getChildAt(1).performClick();
        Intent detail = waitForStarted(orders);
        assertEquals(SortingCenterOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202612100800003006", detail.getStringExtra(SortingCenterOrderDetailActivity.ORDER_NUMBER));
    }

    /** Adds eight orders older than the seeded ones: the 全部 tab then holds 13, two pages. */
    private static void addOlderOrders() {
        JsonObject seed = StubServer.find("sorting_orders", "serial", "202612100800003006");
        for (int i = 0; i < 8; i++) {
            JsonObject older = seed.deepCopy();
            // Serials end in 3000 to 3007, none of which match a seeded order.
            older.addProperty("serial", "20261201080000300" + i);
            // created_at is in seconds, so each copy is one more day older than the seed: i = 0 is
            // one day older and i = 7 is eight days older.
            older.addProperty("created_at", seed.get("created_at").getAsLong() - 86400 * (i + 1));
            StubServer.list("sorting_orders").add(older);
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        addOlderOrders();
        RecyclerView all = list(openFromHome(), OrderAllFragment.class);
        // Ten orders and the refresh header.
        assertEquals(11, all.getAdapter().getItemCount());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A scroll far past the end reaches the last row, which loads the next page.
        all.scrollBy(0, 100000);
        // 14 is the 13 orders plus the header.
        waitFor(() -> all.getAdapter().getItemCount() == 14);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        all.scrollBy(0, 100000);
        // A second scroll finds no more orders, and the count stays at 14.
        waitFor(() -> "没有更多订单了~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, all.getAdapter().getItemCount());
    }

    @Test
    public void tabMadeAgainShowsTheServersFirstPage() {
        addOlderOrders();
        SortingCenterOrderActivity orders = openFromHome();
        RecyclerView all = list(orders, OrderAllFragment.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 14);

        // the sorting centre accepts an order while the collector looks at the last tab
        StubServer.find("sorting_orders", "serial", "202612170800003001").addProperty("status", 4);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this is the 全部 tab's fragment.
        Fragment allTab = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        ViewPager pager = orders.findViewById(R.id.vp);
        // Jumping to the last tab without animation moves tab 0 outside the pages the pager keeps,
        // so its view is destroyed, and the wait below confirms it.
        pager.setCurrentItem(3, false);
        waitFor(() -> allTab.getView() == null);
        pager.setCurrentItem(0, false);
        // The rebuilt view loads only the first page, 11 items, not the 14 that were loaded
        // before.
        waitFor(() -> allTab.getView() != null
                && ((RecyclerView) allTab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 11);
        RecyclerView again = allTab.getView().findViewById(R.id.recyclerview);
        // The changed order is scrolled into view so that its row is drawn and visibleText can
        // read it.
        again.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // The order now shows 待称重, the label that goes with the status 4 set on the server.
        assertTrue(visibleText(again).contains("订单号：202612170800003001\n待称重"));
    }
}
