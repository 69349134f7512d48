/*
 * Tests the block picker that the activation screen opens for a result. It loads the user's blocks
 * and then all blocks, adds a page on each pull-up, narrows the list on search, and returns the
 * tapped block. list and row are public so other tests can find rows. row finds a block's row in
 * either list by its visible text. pullUp scrolls to the end and sends a drag, which is what
 * triggers the next page.
 */
package com.lib.jiabao_w.view.main.choose_address;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.scan.ActivationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetVillageActivityTest extends AppTest {

    /** The block picker as the activation screen opens it. */
    public static SetVillageActivity openPicker() {
        Activity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        click(activation, R.id.ll_choose_address);
        // The picker is started for a result, so it is built from that request's intent.
        return start(shadowOf(activation).getNextStartedActivityForResult().intent);
    }

    public static ListView list(Activity picker) {
        // The pull-to-refresh widget wraps a ListView, and rows and counts are read from that
        // inner list.
        return ((PullToRefreshListView) picker.findViewById(R.id.pullRefreshListViewResult)).getRefreshableView();
    }

    /** The row of the block named text, in either list. */
    public static View row(View view, String text) {
        // Matching the name followed by a newline keeps 阳光花园 from matching any longer name that
        // begins with it.
        if (view.getId() == R.id.llayoutAddress && visibleText(view).startsWith(text + "\n")) {
            return view;
        }
        // Depth-first: the first matching row is returned, or null when no row carries the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Drags the list's end up past the pull distance and lets go. */
    private static void pullUp(Activity picker) {
        ListView list = list(picker);
        // Selecting the last row puts the list at its end, so the drag counts as a pull from the
        // bottom.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        View pull = picker.findViewById(R.id.pullRefreshListViewResult);
        long t = SystemClock.uptimeMillis();
        // One gesture at x 100, all stamped with the same time: down at y 400, moves to 350 and
        // 200, up at 100, a 300-pixel drag upward.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void searchesPagesAndReturnsTheChosenBlock() {
        login();
        SetVillageActivity picker = openPicker();
        ListView list = list(picker);
        waitFor(() -> visibleText(list).contains("我的小区\n阳光花园\n3栋2单元\n翠湖小区\n8栋1单元\n全部小区\n阳光花园"));
        // First page; each pull adds a page, 11 → 21 → 25. The last page adds only four rows.
        assertEquals(11, list.getCount());

        pullUp(picker);
        waitFor(() -> list.getCount() == 21);
        pullUp(picker);
        waitFor(() -> list.getCount() == 25);

        type(picker, R.id.editText, "花园");
        // Search replaces the list with five matches and no 我的小区 section.
        waitFor(() -> list.getCount() == 5);
        ShadowLooper.idleMainLooper();
        assertFalse(visibleText(list).contains("我的小区"));
        assertTrue(row(list, "丽景花园").performClick());
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the chosen block's id and name.
        assertEquals(15, result.getIntExtra("block_id", 0));
        assertEquals("丽景花园", result.getStringExtra("address"));
    }
}
