/*
 * Tests of the date picker and the weight confirmation screen. Each screen is built directly with
 * Robolectric, without logging in. Cancel finishes the picker with RESULT_CANCELED. Finish returns
 * RESULT_OK with year, month and day extras.
 */
package com.lib.jiabao_w.view.reservation;

import android.app.Activity;
import android.content.Intent;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectTimeActivityTest extends AppTest {

    @Test
    public void opensWithTheComingDaysAndCancels() {
        SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
        // The first three rows are the relative-day labels for today, tomorrow and the day after.
        assertTrue(visibleText(select.findViewById(R.id.recyclerview_date)).startsWith("今天\n明天\n后天\n"));
        click(select, R.id.tv_cancel);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }

    @Test
    public void finishHandsBackTheDateInTheMiddle() {
        SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
        // Finish is tapped without choosing a row, so the date selected by default is returned.
        click(select, R.id.tv_finish);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // the middle of the five rows: 后天
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the expected values are in the same form the extras
        // use.
        day.add(Calendar.DATE, 2);
        Intent result = shadowOf(select).getResultIntent();
        // The -1 defaults make a missing extra fail the comparison.
        assertEquals(Arrays.asList(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)),
                Arrays.asList(result.getIntExtra("year", -1), result.getIntExtra("month", -1), result.getIntExtra("day", -1)));
    }

    @Test
    public void confirmWeightScreenOpens() {
        ConfirmWeightActivity confirm = Robolectric.buildActivity(ConfirmWeightActivity.class).setup().get();
        // Only the toolbar title is checked.
        assertEquals("确认重量\n", visibleText(confirm.findViewById(R.id.toolbar)));
    }
}
