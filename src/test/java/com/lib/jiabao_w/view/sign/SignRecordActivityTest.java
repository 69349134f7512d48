/*
 * Robolectric tests of the monthly sign-record screen, opened from the sign screen with the clock
 * set in December 2026. openDecember taps the month arrows until the seed's month shows, and day
 * and icon read calendar cells by their day number. The tests check each day's status icon, that a
 * late reply for another month does not mark the month shown, and the per-slot times listed for a
 * tapped day.
 */
package com.lib.jiabao_w.view.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignRecordActivityTest extends AppTest {

    /**
     * Opens the record from the sign screen and steps it to December 2026, the month of the seed's
     * records, and waits for the month's icons.
     */
    private static SignRecordActivity openDecember() {
        SignActivity sign = SignActivityTest.open(8, 25, 100);
        click(sign, R.id.tv_record);
        SignRecordActivity record = start(waitForStarted(sign));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so this counts the months from now to December 2026: March
        // 2025 gives 12 + 11 - 2 = 21 taps forward, a negative count taps back, and each step
        // moves the count one toward zero.
        for (int steps = (2026 - now.get(Calendar.YEAR)) * 12 + Calendar.DECEMBER - now.get(Calendar.MONTH); steps != 0; steps -= Integer.signum(steps)) {
            click(record, steps > 0 ? R.id.iv_next_month : R.id.iv_last_month);
            // Each month change is idled before the next tap.
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2026年12月", text(record, R.id.tv_year_month));
        // Day 16 has a record in the seed, so its icon showing means the month's reply has been
        // bound.
        waitFor(() -> day(record, 16).findViewById(R.id.iv_sign_status).getVisibility() == View.VISIBLE);
        return record;
    }

    private static View day(SignRecordActivity record, int day) {
        RecyclerView days = record.findViewById(R.id.recyclerview_day);
        // Only cells currently attached to the list are searched; a day not laid out ends in the
        // AssertionError below.
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            if (text(cell, R.id.tv_day).equals(String.valueOf(day))) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static int icon(SignRecordActivity record, int day) {
        ImageView icon = day(record, day).findViewById(R.id.iv_sign_status);
        // Gives the drawable resource the icon was created from, or 0 when the icon is hidden, so
        // a day with no record compares equal to 0.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(SignRecordActivity record, int id) {
        return text(record.getWindow().getDecorView(), id);
    }

    @Test
    public void monthShowsEachRecordedDay() {
        SignRecordActivity record = openDecember();
        assertEquals(R.drawable.sign_fail_icon, icon(record, 14));
        assertEquals(R.drawable.sign_late_icon, icon(record, 15));
        assertEquals(R.drawable.sign_succse_icon, icon(record, 16));
        assertEquals(0, icon(record, 13));

        // January is sent as "2027-01".
        click(record, R.id.iv_next_month);
        assertEquals("2027年1月", text(record, R.id.tv_year_month));
        // settle lets January's reply arrive; it brings no error toast and no icon on day 16.
        SignActivityTest.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, icon(record, 16));

        // December's reply, held by the server until January is shown again, marks none of its days.
        synchronized (StubServer.class) {
            // Both taps happen while the StubServer class lock is held, so December is requested
            // again and January shown before any reply comes back.
            click(record, R.id.iv_last_month);
            click(record, R.id.iv_next_month);
        }
        // Once the lock is released, settle lets the replies arrive; January stays shown and day
        // 16 stays unmarked.
        SignActivityTest.settle();
        assertEquals("2027年1月", text(record, R.id.tv_year_month));
        assertEquals(0, icon(record, 16));
    }

    @Test
    public void dayShowsItsSignTimes() {
        SignRecordActivity record = openDecember();
        day(record, 15).performClick();
        // The details fill in after a request, so the test waits for the first slot's label.
        waitFor(() -> text(record, R.id.tv_sign1_situation).equals("迟到"));
        assertEquals("2026年12月15日 签到情况", text(record, R.id.tv_sign_situation));
        // The seed's epoch seconds are formatted in the device's zone, so the check holds in any
        // time zone.
        assertEquals(hourMinute(1797324420), text(record, R.id.tv_sign1_time));
        assertEquals("签退", text(record, R.id.tv_sign2_situation));
        assertEquals(hourMinute(1797336060), text(record, R.id.tv_sign2_time));

        day(record, 14).performClick();
        waitFor(() -> text(record, R.id.tv_sign4_situation).equals("未签"));
        // A slot with no sign-in shows "-" for its time.
        assertEquals("-", text(record, R.id.tv_sign4_time));
        assertEquals("签到", text(record, R.id.tv_sign3_situation));
    }

    /** A seed record's sign_at as the device's "HH:mm". */
    private static String hourMinute(long seconds) {
        return DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(seconds));
    }
}
