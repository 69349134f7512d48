/*
 * Follows the waste-price entry from the home screen into the list of recovery points, where the
 * first point starts checked. Tapping the second point starts WastePriceActivity with that point's
 * id and moves the check to that point. The price screen is then started from that same Intent,
 * and its text must hold that point's categories and prices.
 */
package com.lib.jiabao_w.view.recovery;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.RecyclerView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecoveryPointWastePriceActivityTest extends AppTest {

    static CheckableImageButton check(RecyclerView points, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for the row before they use this.
        return points.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkimagebutton);
    }

    @Test
    public void homeEntryListsPointsAndOpensTheChosenPointsPrices() {
        Activity home = login();
        click(home, R.id.home_waste_price);
        RecoveryPointWastePriceActivity activity = start(shadowOf(home).getNextStartedActivity());
        RecyclerView points = activity.findViewById(R.id.recyclerview);
        // Waiting for position 1 makes sure both rows are bound before they are read.
        waitFor(() -> points.findViewHolderForAdapterPosition(1) != null);
        assertEquals("阳光花园回收点\n幸福家园回收点\n", visibleText(points));
        assertTrue(check(points, 0).isChecked());
        assertFalse(check(points, 1).isChecked());

        // performClick returns true only if the row has a click listener.
        assertTrue(points.findViewHolderForAdapterPosition(1).itemView.performClick());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A default of -1 makes a missing extra fail rather than pass by chance.
        assertEquals(2, next.getIntExtra("recovery_point_id", -1));
        // The check moves after the click returns, so the test waits for both buttons to change.
        waitFor(() -> check(points, 1).isChecked() && !check(points, 0).isChecked());

        WastePriceActivity prices = start(next);
        waitFor(() -> visibleText(prices.getWindow().getDecorView()).contains("易拉罐"));
        String text = visibleText(prices.getWindow().getDecorView());
        // The message shows the whole text when the check fails.
        assertTrue(text, text.contains("纸类\n") && text.contains("黄纸板    0.7绿叶币/斤") && text.contains("3.2绿叶币/斤"));
        // No 塑料 category appears in this point's price list.
        assertFalse(text.contains("塑料"));
    }
}
