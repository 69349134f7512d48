/*
 * Robolectric tests drive the 修改大件 screen, opened from the pay screen of a PICKED_UP order, by
 * tapping + and − on item rows in the 家具 and 家电 categories. They then check either the item list
 * the screen hands back under LargeDoorPayOrderActivity.WASTE_LIST or the totals the pay screen
 * shows once it receives that list. The screen must be started from the pay screen's own request
 * so that it gets the order's current items. Each helper action waits for the list to redraw, so
 * the next assertion reads settled counts.
 */
package com.lib.jiabao_w.view.large;

import android.app.Activity;
import android.content.Intent;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 修改大件 from the pay screen of the picked-up order (家电: 洗衣机 1, 电视 1). */
public class ModifyLargeWasteMoreActivityTest extends LargeDoorTest {

    @Test
    public void editedItemsComeBackAndTheReferenceTotalIsRecomputed() {
        LargeDoorPayOrderActivity pay = openPay(PICKED_UP);
        click(pay, R.id.tv_modify_large_waste);
        Intent request = waitForStarted(pay);
        ModifyLargeWasteMoreActivity modify = start(request);
        waitForText(modify, "衣柜");
        // The screen text lists the categories, then each item name followed by its count; every
        // 家具 item starts at 0 because the order holds only appliances.
        assertTrue(screen(modify).contains("家具\n家电\n沙发\n0\n衣柜\n0\n床\n0\n"));
        tap(modify, "沙发", R.id.iv_plus);
        showAppliances(modify);
        assertTrue(screen(modify).contains("冰箱\n0\n洗衣机\n1\n电视\n1\n"));
        tap(modify, "冰箱", R.id.iv_plus);
        tap(modify, "电视", R.id.iv_substract);
        assertTrue(screen(modify).contains("冰箱\n1\n洗衣机\n1\n电视\n0\n"));

        click(modify, R.id.tv_save);
        assertTrue(modify.isFinishing());
        // Robolectric does not pass results between activities by itself, so the modify screen's
        // result is handed to the pay screen against the same request intent it launched.
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        waitForText(pay, "家电-冰箱");
        String text = screen(pay);
        // Worked total: 洗衣机 90 + 沙发 80 + 冰箱 120 = 290. The kept 洗衣机 comes first, then 沙发 and 冰箱 in
        // the order they were added.
        assertTrue(text, text.contains("家电-洗衣机\n1\n90\n家具-沙发\n1\n80\n家电-冰箱\n1\n120\n参考总价：290绿叶币"));
        // 电视, tapped down to 0, is dropped rather than listed with a count of 0.
        assertFalse(text.contains("电视"));
    }

    @Test
    public void resetRestoresTheCountsReceived() {
        ModifyLargeWasteMoreActivity modify = openModify();
        showAppliances(modify);
        tap(modify, "洗衣机", R.id.iv_plus);
        tap(modify, "冰箱", R.id.iv_plus);
        tap(modify, "电视", R.id.iv_substract);
        // Reset undoes the three taps, so the counts go back to those received: 洗衣机 1, 冰箱 0, 电视 1.
        click(modify, R.id.tv_reset);
        waitFor(() -> screen(modify).contains("冰箱\n0\n洗衣机\n1\n电视\n1\n"));

        ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> items = save(modify);
        // Only the two received items come back, and each count travels in the weight field.
        assertEquals(2, items.size());
        assertEquals(1, items.get(0).getWeight());
        assertEquals(1, items.get(1).getWeight());
    }

    @Test
    public void itemAddedWhileTheNextCategoryLoadsKeepsItsOwnCategory() {
        ModifyLargeWasteMoreActivity modify = openModify();
        // No wait follows this click, so the + below lands on 家具's rows while 家电's items are still
        // loading.
        row(modify.mRecyclerviewBigKind, "家电").performClick();
        tap(modify, "沙发", R.id.iv_plus);
        waitForText(modify, "洗衣机");

        ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> items = save(modify);
        // Index 2 follows the two received appliances; the added 沙发 must keep 家具 rather than take
        // the category that was loading.
        assertEquals("沙发", items.get(2).getSecond_name());
        assertEquals("家具", items.get(2).getFirst_name());
    }

    /** Opens 修改大件 from the pay screen, as its button does, with 家具's items shown. */
    private static ModifyLargeWasteMoreActivity openModify() {
        LargeDoorPayOrderActivity pay = openPay(PICKED_UP);
        click(pay, R.id.tv_modify_large_waste);
        ModifyLargeWasteMoreActivity modify = start(waitForStarted(pay));
        waitForText(modify, "衣柜");
        return modify;
    }

    /** Taps 保存 and returns the items handed back. */
    private static ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> save(ModifyLargeWasteMoreActivity modify) {
        click(modify, R.id.tv_save);
        return shadowOf(modify).getResultIntent().getParcelableArrayListExtra(LargeDoorPayOrderActivity.WASTE_LIST);
    }

    /** Taps the category 家电 on the left and waits for its items on the right. */
    private static void showAppliances(ModifyLargeWasteMoreActivity modify) {
        row(modify.mRecyclerviewBigKind, "家电").performClick();
        waitForText(modify, "洗衣机");
    }

    /** Taps the button (+ or −) of the item's row and lets the list redraw. */
    private static void tap(ModifyLargeWasteMoreActivity modify, String item, int button) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(row(modify.mRecyclerviewSmallKind, item).findViewById(button).performClick());
        // Waits until the RecyclerView has no pending layout, so the counts on screen include the
        // tap.
        waitFor(() -> !modify.mRecyclerviewSmallKind.isLayoutRequested());
    }
}
